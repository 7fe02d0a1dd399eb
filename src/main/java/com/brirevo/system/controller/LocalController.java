/*
 * Groups device-local operations: app info, activation input, system initialisation, cached login
 * users, app update and Bluetooth status. Each method delegates to a singleton or static helper
 * and wraps the outcome in a Result. The controller keeps no fields of its own, so the one
 * instance the adapter creates serves every handler.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.config.AppConfig;
import com.common.entity.AppInfo;
import com.common.entity.BleStatus;
import com.common.holder.UserCacheUtil;
import com.common.holder.entity.UserCache;
import com.common.uitls.LocalUtil;
import com.db.util.DataCenterUtil;
import com.brirevo.ble.BleStatusUtil;
import com.brirevo.web.core.RootController;
import com.solvefen.utils.UpdateAppUtil;

import java.util.List;

public class LocalController extends RootController {

    public Result<AppInfo> getAppInfo() {
        return Result.data(AppConfig.getInstance().getAppInfo());
    }


    // 输入激活码
    public Result<Object> inputSn(String sn) {
        // The outcome of decodeInput is not inspected, so success is reported whenever it returns
        // without throwing.
        LocalUtil.decodeInput(sn, true);
        return Result.status(true);
    }

    // 初始化（部署）系统
    public Result<Object> initSystem() {
        // Data initialisation with the false flag runs first; the app info is read only after that
        // call returns.
        DataCenterUtil.iniSystemData(false);
        return Result.data(AppConfig.getInstance().getAppInfo());
    }

    // 获取登陆过的用户集合
    public Result<List<UserCache>> getLoginUsers(Boolean validate) {
        return Result.data(UserCacheUtil.getAllUser(validate));
    }
    // 检测更新
    public Result checkUpdate(){
        // Both branches report success and differ only in the message: a new-version text when
        // checkAppVersion(true) is true and an already-latest text otherwise.
        return UpdateAppUtil.getInstance().checkAppVersion(true) ? Result.success("发现新版本") : Result.success("当前已经是最新版本");
    }
    // 下载更新
    public Result updateApp(){
        return Result.data(UpdateAppUtil.getInstance().updateApp());
    }
    // 是否为新版本
    public Result isUpdate(){
        return Result.data(UpdateAppUtil.getInstance().isNewVersion());
    }
    // 下载进度
    public Result getProgress(){
        return Result.data(UpdateAppUtil.getInstance().getProgress());
    }

    // 获取蓝牙状态
    public Result<BleStatus> getBleStatus(){
        return Result.data(BleStatusUtil.getInstance().getStatus());
    }

    // 重新连接蓝牙服务
    public Result<Object> reconnect(){
        return Result.status(BleStatusUtil.getInstance().reconnect());
    }

}
