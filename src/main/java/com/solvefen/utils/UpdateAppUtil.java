/*
 * Checks a remote service for a newer build of this app, tells the UI through a Handler, and
 * starts DownloadService to fetch it. One shared instance owns a single-thread executor, so the
 * version fetch queued by the constructor always runs before any later task submitted to it. The
 * Handler stored by checkAppVersion(Handler) is used by later progress, new-version and failure
 * messages, so it should be set before updateApp or the progress callbacks run.
 */
package com.solvefen.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.thread.MyThreadFactory;
import com.solvefen.consts.App;
import com.solvefen.entity.UpdateRecord;
import com.solvefen.entity.Version;
import com.solvefen.entity.query.VersionQuery;
import com.solvefen.feign.IUpdateFeignClient;
import com.solvefen.service.DownloadService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 更新帮助类
 */
public class UpdateAppUtil {

    private static final String TAG = "UpdateAppUtil";

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static UpdateAppUtil instance;

    /**
     * Single worker thread: queued tasks run one at a time in submission order.
     */
    private final ExecutorService service;

    private int progress;

    /**
     * Latest version from the server or from setVersion; null until the first fetch succeeds, and
     * isNewVersion treats null as no update.
     */
    private Version version;
    private Handler handler;

    private UpdateAppUtil() {
        this.service = Executors.newSingleThreadExecutor(new MyThreadFactory(TAG));

        // The fetch runs off the caller's thread; a failure is only printed and leaves version
        // null.
        this.service.submit(() -> {
            try {
                getLatestVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public static UpdateAppUtil getInstance() {
        synchronized (UpdateAppUtil.class) {
            if (instance == null) {
                instance = new UpdateAppUtil();
            }
        }
        return instance;
    }

    /**
     * True only when the fetched code is strictly greater than the installed one; equal codes
     * count as no update.
     */
    public boolean isNewVersion() {
        return this.version != null && (this.version.getVersionCode() > AppConfig.getInstance().getVersionCode());
    }

    public Version getLatestVersion(String signature,String packName,int versionCode) {
        return IUpdateFeignClient.getInstance().getLatestVersion(new VersionQuery(packName, signature, versionCode)).getData();
    }

    public void uploadRecord(UpdateRecord record) {
        // The string is the value the returned Future yields on completion, not a task name.
        service.submit(() -> IUpdateFeignClient.getInstance().uploadRecord(record), "uploadRecord");
    }

    public void checkAppVersion(Handler handler) {
        this.handler = handler;
        // Queued behind the constructor's fetch, so the comparison sees that result without
        // refreshing.
        this.service.submit(() -> checkAppVersion(false));
    }

    /**
     * With refresh the server is queried again on the calling thread. The new-version message is
     * posted as a further executor task, so it reaches the handler after this has returned true.
     */
    public boolean checkAppVersion(boolean refresh) {
        if (refresh) {
            this.getLatestVersion();
        }
        if (isNewVersion()) {
            service.submit(() -> {
                Message message = new Message();
                message.what = AppConst.MSG_VERSION_NEW;
                this.handler.sendMessage(message);
            });
            return true;
        }
        return false;
    }

    public Version getLatestVersion() {
        version =  this.getLatestVersion(AppConfig.getInstance().getSignature(),AppConfig.getInstance().getPackageName(),AppConfig.getInstance().getVersionCode());
        return version;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (handler != null) {
            Message message = new Message();
            message.what = AppConst.MSG_VERSION_NEW_PROGRESS;
            message.arg1 = progress;
            handler.sendMessage(message);
        }
    }

    public int getProgress() {
        return this.progress;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public boolean updateApp() {
        // No version, or one not newer than installed: progress is set to 99 and a failure message
        // follows, which needs a non-null handler.
        if (this.version == null || this.version.getVersionCode() <= AppConfig.getInstance().getVersionCode()) {
            setProgress(99);
            Message message = new Message();
            message.what = AppConst.MSG_VERSION_NEW_FAIL;
            message.obj = "升级出错，稍后再试";
            handler.sendMessage(message);
            return false;
        }

        // The version's signature, name, URL and id travel to DownloadService as intent extras;
        // the download itself happens there.
        Intent intent = new Intent(AppConfig.getInstance().getContext(), DownloadService.class);
        intent.putExtra(App.EXTRA_SERVICE_NAME, this.version.getSignature());
        intent.putExtra(App.EXTRA_APP_NAME, this.version.getAppName());
        intent.putExtra(App.EXTRA_APK_URL, this.version.getUrl());
        intent.putExtra(App.EXTRA_VERSION_ID, this.version.getId());
        AppConfig.getInstance().getContext().startService(intent);
        return true;
    }
}
