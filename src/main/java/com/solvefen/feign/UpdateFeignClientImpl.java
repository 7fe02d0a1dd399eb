/*
 * Implements both update calls by returning Result.fail with a fixed message and no network call;
 * IUpdateFeignClient.getInstance hands an instance of it to FeignInterface.init.
 */
package com.solvefen.feign;

import com.common.base.api.Result;
import com.solvefen.entity.UpdateRecord;
import com.solvefen.entity.Version;
import com.solvefen.entity.query.VersionQuery;

public class UpdateFeignClientImpl implements IUpdateFeignClient {

    @Override
    public Result<Version> getLatestVersion(VersionQuery versionQuery) {
        return Result.fail("feign 出错！");
    }

    @Override
    public Result<Object> uploadRecord(UpdateRecord updateRecord) {
        return Result.fail("feign 出错！");
    }
}
