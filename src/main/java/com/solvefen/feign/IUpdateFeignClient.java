/*
 * Declares the update server calls with Feign annotations, so each method maps to a JSON POST that
 * returns a Result. getInstance builds the client from the server IP and port in AssetConfig and
 * passes an UpdateFeignClientImpl, whose methods only return failure results.
 */
package com.solvefen.feign;

import com.common.base.api.Result;
import com.common.config.AssetConfig;
import com.common.feign.FeignInterface;
import com.solvefen.entity.UpdateRecord;
import com.solvefen.entity.Version;
import com.solvefen.entity.query.VersionQuery;

import feign.Headers;
import feign.RequestLine;

public interface IUpdateFeignClient extends FeignInterface {


    /**
     * 获取创建实例
     * @return FeignClient
     */
    static IUpdateFeignClient getInstance(){
        // The base address is rebuilt from AssetConfig's current IP and port on every call, so
        // each call creates a new client.
        return FeignInterface.init(String.format("http://%s:%d", AssetConfig.getInstance().getServerIp(), AssetConfig.getInstance().getServerPort()), IUpdateFeignClient.class, new UpdateFeignClientImpl());
    }

    /**
     * 查询最新更新版本的信息
     *
     * @param versionQuery 版本查询
     * @return result
     */
    @Headers("Content-Type: application/json")
    @RequestLine("POST /api/sczx/app/version/getLatestVersion")
    Result<Version> getLatestVersion(VersionQuery versionQuery);

    /**
     * 上传升级记录
     *
     * @param updateRecord 升级记录
     * @return result
     */
    @Headers("Content-Type: application/json")
    @RequestLine("POST /api/sczx/app/updateRecord/save")
    Result<Object> uploadRecord(UpdateRecord updateRecord);
}
