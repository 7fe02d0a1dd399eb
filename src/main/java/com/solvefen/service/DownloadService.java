/*
 * Downloads an APK through the system DownloadManager and installs it when done. onStartCommand
 * reads the extras and starts the download through DownloadBinder, which records the download id
 * with its file path and polls progress every 500 ms, posting toast messages to AppConfig's
 * handler. On the completion broadcast, DownloadFinishReceiver matches the id, uploads an
 * UpdateRecord describing the outcome, stops the service and installs the file.
 */
package com.solvefen.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.util.LongSparseArray;

import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.uitls.ContextUtil;
import com.common.utils.Func;
import com.solvefen.consts.App;
import com.solvefen.entity.UpdateRecord;
import com.solvefen.utils.IOUtil;
import com.solvefen.utils.InstallUtil;
import com.solvefen.utils.SystemManager;
import com.solvefen.utils.UpdateAppUtil;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {

    private String apkUrl;//下载url
    private String serverName;
    private DownloadManager mDownloadManager;
    private DownloadFinishReceiver mReceiver;
    /**
     * Maps download id to absolute APK path; startDownload replaces the whole map, so only the
     * latest download is tracked.
     */
    private LongSparseArray<String> mApkPaths;
    private int versionCode;//版本号
    private long versionId;//版本id
    private String versionName;//版本名称
    private String appName;

    private final DownloadBinder mBinder = new DownloadBinder();


    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.addService(this);
        mApkPaths = new LongSparseArray<>();
        //获取系统的下载服务
        mDownloadManager = (DownloadManager) AppConfig.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        mReceiver = new DownloadFinishReceiver();
        //注册下载完成的广播
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // This receiver gets completion broadcasts for every download on the device and is
        // unregistered in onDestroy.
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so the previous field values stay and no download
        // starts.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        apkUrl = intent.getStringExtra(App.EXTRA_APK_URL);
        serverName = intent.getStringExtra(App.EXTRA_SERVICE_NAME);
        appName = intent.getStringExtra(App.EXTRA_APP_NAME);
        versionId = intent.getLongExtra(App.EXTRA_VERSION_ID, -1);
        // Version code and name come from UpdateAppUtil's current version, not the intent, and are
        // compared later with the installed version.
        versionCode = UpdateAppUtil.getInstance().getVersion().getVersionCode();
        versionName = UpdateAppUtil.getInstance().getVersion().getVersionName();
        // Without a URL the service stays started but downloads nothing.
        if (apkUrl != null) {
            mBinder.startDownload(this, apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {        //绑定服务
        return mBinder;
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 安装
     * @param context 上下文
     * @param path 文件路径
     */
    public void updateInstall(Context context,String path){
        // File permissions are set before the installer runs; both steps take the absolute path
        // stored in mApkPaths.
        SystemManager.setPermission(path);
        InstallUtil.install(context, path, AppConfig.getInstance().getPackageName());
    }

    public class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取下载任务的ID
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Another app's download is none of this service's business.
            if (mApkPaths.indexOfKey(id) < 0) return;
            String path = mApkPaths.get(id);
            //更新记录
            UpdateRecord updateRecord = new UpdateRecord();
            updateRecord.setSn(AppConfig.getInstance().getSn());
            updateRecord.setVersionCode(versionCode);
            updateRecord.setVersionName(versionName);
            // Only a file that exists and whose version code differs from AppConfig's current one
            // gets STATUS_YES; e.g. installed 5 and downloaded 6 gives status 1, while 6 and 6
            // leaves no status.
            if (!Func.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists()) {
                    Log.e(DownloadFinishReceiver.class.getSimpleName(), "下载失败");
                    updateRecord.setComment("文件下载失败");
                } else {
                    updateRecord.setAppId(versionId);
                    if (AppConfig.getInstance().getVersionCode() != versionCode){
                        updateRecord.setStatus(App.STATUS_YES);
                        updateRecord.setComment("下载安装成功");
                    }else {
                        updateRecord.setComment("版本号相同");
                    }
                }
            } else {
                Log.e(DownloadFinishReceiver.class.getSimpleName(), "apkPath is null");
                updateRecord.setComment("apk路径出错");
            }
            // The record is uploaded in all three cases, before the service is stopped and
            // installation starts.
            UpdateAppUtil.getInstance().uploadRecord(updateRecord);
            // stopSelf only asks the system to end the service; the rest of this method still runs
            // with the receiver's context.
            stopSelf();
            handleMsg("开始安装");
            updateInstall(context, path);
            handleMsg("安装完成");
        }
    }


    public class DownloadBinder extends Binder {

        public void startDownload(Context context, final String url) {
            // The file name is serverName plus .apk, so serverName must already be set by
            // onStartCommand; IOUtil.clearApk gets the same name first.
            IOUtil.clearApk(context, serverName + ".apk");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            File path = new File(context.getExternalFilesDir(null), serverName + ".apk");

            // The target sits in the app's external files directory, and its absolute path is what
            // the receiver later installs.
            request.setDestinationUri(Uri.fromFile(path));
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);

            LongSparseArray<String> apks = new LongSparseArray<>();
            apks.put(downloadId, path.getAbsolutePath());
            // The map is replaced rather than added to, so a completion for an earlier download id
            // is ignored by the receiver.
            mApkPaths = apks;
            showProgress(downloadId);

        }

        void showProgress(long downloadId) {
            final DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            // Each call creates its own single-thread scheduler that polls every 500 ms and shuts
            // itself down once progress reaches 100.
            ScheduledExecutorService poolExecutor = Executors.newScheduledThreadPool(1);
            poolExecutor.scheduleAtFixedRate(() -> {
                // Exceptions are caught so one failed query does not cancel later runs of the
                // fixed-rate task.
                try {
                    int progress = handleProgress(query);
                    if (progress >= 100) {
                        handleMsg("下载完成，开始安装");
                        poolExecutor.shutdown();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }, 0, 500, TimeUnit.MILLISECONDS);
        }

    }


    public int handleProgress(DownloadManager.Query query) {
        Cursor cursor = null;
        int progress = 0;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // Bytes are cut to thousands with integer division before the ratio; e.g.
                // 2,500,000 of 10,000,000 bytes gives 2500/10000, so 25 percent.
                int downloaded = cursor
                        .getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) / 1000;
                int total = cursor
                        .getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) / 1000;
                progress = (int) (((float) downloaded / total) * 100);
                UpdateAppUtil.getInstance().setProgress(progress);
                handleMsg("正在下载" + appName + "," + progress + "%");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    private void handleMsg(String msg){
        // The text goes in obj with what set to AppConst.MSG_TOAST, and the message is sent
        // through AppConfig's shared handler.
        Message message = new Message();
        message.what = AppConst.MSG_TOAST;
        message.obj = msg;
        AppConfig.getInstance().getHandler().sendMessage(message);
    }
}
