/*
 * Runs once the permission base class reports granted permissions: it starts the BLE driver named
 * in the stored configuration, then opens the Flutter screen, first asking for an activation code
 * when no tenant id is stored. It also registers its handler with the shared AppConfig, so a
 * scene-start message sent from elsewhere opens VideoActivity with that scene. The BLE callback
 * only logs discovery, search, adapter and device-status events. After the default handling,
 * activity results are passed on to onActivityResultBack.
 */
package com.brirevo.bike.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.config.AppConfig;
import com.common.config.SystemConfig;
import com.common.consts.AppConst;
import com.common.exceptions.ServerRuntimeException;
import com.common.ui.DialogCallBack;
import com.common.ui.InputSnDialog;
import com.common.ui.activity.BlePermissionActivity;
import com.common.ui.activity.FileUrlPermissionActivity;
import com.common.uitls.ContextUtil;
import com.common.uitls.LocalUtil;
import com.db.modules.bike.vo.SceneVO;
import com.brirevo.bike.databinding.ActivityBleBinding;
import com.brirevo.ble.factory.BleBaseDataBack;
import com.brirevo.ble.factory.IBleFactory;

public class BleActivity extends BlePermissionActivity implements View.OnClickListener, FileUrlPermissionActivity {
    private static final String TAG = "BleActivity";
    private ActivityBleBinding binding;

    /**
     * The scene's code and its last-seconds value go into the intent, so VideoActivity opens that
     * scene at the stored position.
     */
    private void startVideo(SceneVO sceneVO) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra(AppConst.KEY_SCENE, sceneVO.getCode());
        intent.putExtra(AppConst.KEY_SCENE_START_TIME, sceneVO.getLastSeconds());
        startActivity(intent);
    }

    /**
     * Handed to the driver in permissionsGranted. onBleChecked answers false, onBleDataBack does
     * nothing, and the other events are only logged under TAG.
     */
    private final IBleFactory.BleDataBack bleDataBack = new BleBaseDataBack() {
        @Override
        public boolean onBleChecked() {
            return false;
        }

        @Override
        public void onDeviceDiscovered() {
            Log.e(TAG, "onDeviceDiscovered ");
        }

        @Override
        public void onSearchStopped() {
            Log.e(TAG, "onSearchStopped ");
        }

        @Override
        public void onSearchCanceled() {
            Log.e(TAG, "onSearchCanceled ");
        }

        @Override
        public void onBluetoothStateChanged(boolean state) {
            Log.e(TAG, "onBluetoothStateChanged: " + state);
        }

        @Override
        public void onBleDataBack() {

        }

        @Override
        public void onDeviceStatusChanged(String mac, int status) {
            Log.e(TAG, String.format("onDeviceStatusChanged,mac:%s,status:%d ", mac, status));
        }
    };
    /**
     * Messages with what BIKE_SCENE_START must carry a SceneVO in obj, or the cast throws. All
     * other codes are ignored. Returning false lets the message go on to handleMessage.
     */
    private final Handler handler = new Handler(msg -> {
        if (msg.what == AppConst.BIKE_SCENE_START) {
            startVideo((SceneVO) msg.obj);
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        whenCreate();
        binding = ActivityBleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered after the layout is in place, so a BIKE_SCENE_START message arriving from
        // elsewhere can start the video at once.
        AppConfig.getInstance().setHandler(handler);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPermissionGrant() {

    }

    /**
     * Once permissions are granted, the driver that the ble_mode setting names starts, then this
     * screen moves on to the Flutter screen.
     */
    @Override
    public void permissionsGranted() {
        // The driver key is read with a null default. When getInstance yields null, no driver is
        // initialised, but the activation check and the Flutter start still run.
        IBleFactory ble = IBleFactory.getInstance(SystemConfig.getStr(IBleFactory.CONFIG_KEY_BLE, null));
        if (ble != null) {
            // The application context is passed rather than this activity, so the driver holds a
            // context that is not tied to this screen's lifetime.
            ble.init(getApplicationContext(), bleDataBack);
        }
        // Without an accepted activation code, the dialog asks for one or for a trial first.
        if (SystemConfig.getSystemTenantId() == null) {
            showInputSn();
            return;
        }
        startFlutter();
    }

    private void showInputSn() {
        new InputSnDialog(this, "请输入激活码", new DialogCallBack() {
            @Override
            public void onConfirm(String code) {
                try {
                    // A rejected code throws ServerRuntimeException. Its message is toasted and
                    // the dialog reopens, so the user is asked again until a code is accepted, the
                    // trial is chosen or the dialog is cancelled.
                    LocalUtil.decodeInput(code, true);
                    startFlutter();
                } catch (ServerRuntimeException e) {
                    Toast.makeText(BleActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    showInputSn();
                }
            }

            @Override
            public void onTry() {
                // The trial flag must be set before startFlutter, because MainFlutterActivity
                // reads isTryApp in its onCreate to start the trial countdown.
                AppConfig.getInstance().setTryApp(true);
                startFlutter();
            }

            @Override
            public void onCancel() {
                // Cancelling ends the whole app through ContextUtil instead of leaving this screen
                // open without access.
                ContextUtil.quitAll();
            }
        }).show();
    }

    /**
     * Opens the fixed "road" scene from second 0, unlike startVideo, which uses a scene's stored
     * position.
     */
    private void startRoadVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra(AppConst.KEY_SCENE, "road");
        intent.putExtra(AppConst.KEY_SCENE_START_TIME, 0);
        startActivity(intent);
    }

    private void startFlutter() {
        Intent intent = new Intent(this, MainFlutterActivity.class);
        startActivity(intent);
    }

    /**
     * Returns null because the layout is set in onCreate from the view binding.
     */
    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultBack(requestCode, resultCode, data);
    }
}
