/*
 * Hosts the Flutter UI and answers its getHomePage call on a method channel. On creation it starts
 * a version check and registers one handler with both UpdateAppUtil and AppConfig; that handler
 * drives the update dialog, toasts and scene videos. When no assets folder exists in the app's
 * files directory, it copies content from the configured Uri on a background thread and reports
 * progress on two bars through runOnUiThread. In trial mode, a task that runs every second counts
 * down try_sec and ends the app at zero.
 */
package com.brirevo.bike.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.config.AppConfig;
import com.common.config.SystemConfig;
import com.common.consts.AppConst;
import com.common.ui.DialogCallBack;
import com.common.ui.UpdateAppDialog;
import com.common.uitls.ContextUtil;
import com.common.uitls.FileUtils;
import com.db.modules.bike.vo.SceneVO;
import com.brirevo.bike.R;
import com.solvefen.entity.Version;
import com.solvefen.utils.UpdateAppUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainFlutterActivity extends FlutterActivity {
    private static final String CHANNEL = "com.brirevo.app/home_changeChannel";
    /**
     * Seconds left in the trial, read from the try_sec setting with a default of 180. showTimeOut
     * lowers it by one on each tick, on the UI thread.
     */
    private int times = SystemConfig.getInt("try_sec", 180);
    /**
     * The value returned to Dart for getHomePage. Nothing in this class reassigns it.
     */
    private String homePage = "bike";
    /**
     * Stays null until a MSG_VERSION_NEW message finds a Version, and stays null if none is found.
     */
    private UpdateAppDialog updateAppDialog;
    /**
     * MSG_VERSION_NEW shows the update dialog, MSG_VERSION_NEW_PROGRESS sets its progress from
     * arg1, MSG_VERSION_NEW_FAIL shows the failure text in obj, MSG_TOAST toasts obj, and
     * BIKE_SCENE_START opens a SceneVO. The progress and failure codes need the dialog created by
     * an earlier MSG_VERSION_NEW.
     */
    private final Handler handler = new Handler(message -> {
        if (message.what == AppConst.MSG_VERSION_NEW) {
            showUpdateDialog();
        } else if (message.what == AppConst.MSG_VERSION_NEW_PROGRESS) {
            updateAppDialog.setProgress(message.arg1);
        } else if (message.what == AppConst.MSG_VERSION_NEW_FAIL) {
            updateAppDialog.setUpdateFail(message.obj.toString());
        } else if (message.what == AppConst.MSG_TOAST) {
            Toast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT).show();
        } else if (message.what == AppConst.BIKE_SCENE_START) {
            startVideo((SceneVO) message.obj);
        }
        return false;
    });


    ProgressBar progressBar1, progressBar2;
    AlertDialog progressDialog;
    TextView progressBar1Text, progressBar2Text;
    /**
     * The last percentage shown on the second bar. onProgress2 uses it to skip updates smaller
     * than one point.
     */
    double lastPer = 0;

    private void startVideo(SceneVO sceneVO) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra(AppConst.KEY_SCENE, sceneVO.getCode());
        intent.putExtra(AppConst.KEY_SCENE_START_TIME, sceneVO.getLastSeconds());
        startActivity(intent);
    }

    /**
     * With no Version available, no dialog is built. The dialog text is the version name and
     * description on two lines, and confirming starts updateApp.
     */
    private void showUpdateDialog() {
        Version version = UpdateAppUtil.getInstance().getVersion();
        if (version == null) return;
        String message = version.getVersionName() + "\n" + version.getDescription();
        updateAppDialog = new UpdateAppDialog(MainFlutterActivity.this, "发现新版本", new DialogCallBack() {
            @Override
            public void onConfirm(String msg) {
                UpdateAppUtil.getInstance().updateApp();
            }
        }, message);
        updateAppDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextUtil.addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same handler goes to the version check and to AppConfig, so update events and
        // scene-start messages all arrive on this activity's handler.
        UpdateAppUtil.getInstance().checkAppVersion(handler);
        AppConfig.getInstance().setHandler(handler);
        copyFiles();

        // getHomePage replies with homePage, and any other method name gets notImplemented.
        new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), CHANNEL)
                .setMethodCallHandler(
                        (call, result) -> {
                            if (call.method.equals("getHomePage")) {
                                // 当 Dart 代码请求调用这个方法时，我们在这里处理
                                result.success(homePage);
                            } else {
                                result.notImplemented(); // 如果没有实现该方法，则返回错误
                            }
                        }
                );

        if (AppConfig.getInstance().isTryApp()) {
            // The first tick runs after 1 s and then one runs every second. With the default 180,
            // the first toast shows 180, and on the 180th tick times reaches 0 and the app exits,
            // about three minutes after onCreate.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(this::showTimeOut, 1, 1, TimeUnit.SECONDS);
        }
    }


    private void showTimeOut() {
        runOnUiThread(() -> {
            Toast.makeText(this, String.format(Locale.ENGLISH, "正在试用，将在%d秒后退", times), Toast.LENGTH_SHORT).show();
            times--;
            if (times <= 0) {
                // All activities are closed through ContextUtil, then the process ends.
                ContextUtil.quitAll();
                System.exit(0);
            }
        });
    }

    private void copyFiles() {
        File externalFilesDir = getFilesDir();
        File sourceDir = new File(externalFilesDir + File.separator + "assets");
        // An existing assets folder skips the copy, the dialog and the thread entirely.
        if (sourceDir.exists()) {
            return;
        }

        File targetDir = new File(externalFilesDir, "");

        // The dialog is shown before the thread starts, so the progress views are assigned before
        // any callback touches them.
        showCustomProgressDialog(this);
        Uri uri = AppConfig.getInstance().getUri();
        // The callbacks run on this new thread, which is why each view update goes through
        // runOnUiThread.
        new Thread(() ->
                FileUtils.copyFilesFromUri(getApplicationContext(), uri, targetDir, new FileUtils.IProgressCallback() {
                    @Override
                    public void onProgress1(int count, int max) {
                        runOnUiThread(() -> {
                            progressBar1.setMax(max);
                            progressBar1.setProgress(count);
                            progressBar1Text.setText(String.format(Locale.ENGLISH, "%d/%d", count, max));
                            // The dialog closes once the first bar's count reaches its max. If max
                            // is 0, the first call with count 0 closes it at once.
                            if (max == count) {
                                progressDialog.cancel();
                            }
                        });
                    }

                    @Override
                    public void onProgress2(int progress, int max) {
                        // The second bar's progress as a percentage, for example 37 of 200 gives
                        // 18.5.
                        double per = progress * 100.0 / max;
                        // A progress of 0 resets the throttle, so a new run of the second bar is
                        // shown from the start.
                        if (progress == 0) {
                            lastPer = 0;
                        }
                        // Updates are skipped unless the percentage rose by at least one point.
                        // With lastPer at 18.5, a value of 19.2 is dropped and 19.6 is shown.
                        if (per - lastPer < 1) {
                            return;
                        }
                        lastPer = per;
                        runOnUiThread(() -> {
                            // Two decimals with a percent sign, for example "18.50%".
                            String text = String.format(Locale.ENGLISH, "%.2f%%", per);
                            Log.e("TAG", "onProgress2: " + text);
                            progressBar2Text.setText(text);
                            progressBar2.setMax(max);
                            progressBar2.setProgress(progress);
                        });
                    }
                })
        ).start();
    }

    /**
     * Inflates progress_copy and stores both bars and their text views in fields that the copy
     * callbacks update later.
     */
    public void showCustomProgressDialog(Context context) {
        // Inflate the dialog layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.progress_copy, null);
        progressBar1 = dialogLayout.findViewById(R.id.progressBar1);
        progressBar2 = dialogLayout.findViewById(R.id.progressBar2);
        progressBar1Text = dialogLayout.findViewById(R.id.progress1Text);
        progressBar2Text = dialogLayout.findViewById(R.id.progress2Text);
        // The dialog cannot be cancelled, so it stays up until onProgress1 reports count equal to
        // max.
        progressDialog = new AlertDialog.Builder(context)
                .setView(dialogLayout)
                .setCancelable(false)
                .create();
        progressDialog.show();
    }
}
