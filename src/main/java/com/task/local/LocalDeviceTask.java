/*
 * Every 60 seconds, after a 6-second first delay, sends this device's AppInfo to each server URL
 * listed in AssetConfig.
 */
package com.task.local;

import com.common.annotation.ScheduledTask;
import com.common.annotation.Task;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;
import com.common.entity.AppInfo;
import com.draleren.http.feign.IHttpFeignInterface;

import java.util.concurrent.TimeUnit;

/**
 * 设备信息同步
 */
@Task
public class LocalDeviceTask {

    @ScheduledTask(description = "定时发送设备信息", interval = 60,
            initDelay = 6, timeUnit = TimeUnit.SECONDS, log = true)
    public void sendDeviceToServer(){
        AppInfo appInfo = AppConfig.getInstance().getAppInfo();
        // Each URL has its own try, so a failing server is skipped and the remaining servers still
        // receive the update.
        for (String url: AssetConfig.getInstance().getServerUrl()){
            try {
                IHttpFeignInterface.getInstance(url).updateDeviceToServer(appInfo);
            }catch (Exception ignored){

            }
        }
    }
}
