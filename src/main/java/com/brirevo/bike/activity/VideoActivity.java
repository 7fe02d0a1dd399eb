/*
 * Runs a ride session in which the bike drives a scene video and the video drives the bike. Bike
 * readings reach the main-thread handler as Protocol messages, from the BLE layer or from the mock
 * source. For each one, setVideo turns the speed into a play rate, refreshes the labels and folds
 * the reading into a usage record saved through IBikeUsageService. In the other direction, the
 * player reports its position to the same handler, and setBike maps that position through
 * VideoConfig to a resistance level written to the bike. Playback is prepared only once the
 * surface exists, and onDestroy detaches the handlers and releases the player, music and bike.
 */
package com.brirevo.bike.activity;

import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.consts.VitalEnum;
import com.common.holder.UserCacheUtil;
import com.common.thread.MyThreadFactory;
import com.common.ui.activity.FullscreenActivity;
import com.common.uitls.FileUtils;
import com.common.utils.DateUtils;
import com.common.utils.Func;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.service.ISceneService;
import com.brirevo.bike.BleCallBack;
import com.brirevo.bike.activity.ui.CustomImageButton;
import com.brirevo.bike.consts.VideoConst;
import com.brirevo.bike.databinding.ActivityVideoBinding;
import com.brirevo.bike.entity.VideoConfig;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.bike.BikeYKImpl;
import com.brirevo.ble.impl.bike.Protocol;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import media.player.BgMusicPlayer;
import media.player.FFVideoPlayer;
import media.player.IPlayerListener;

public class VideoActivity extends FullscreenActivity implements SurfaceHolder.Callback {
    private static final String TAG = "VideoActivity";
    private Button mBtnPlay;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceview;
    BgMusicPlayer bgMusicPlayer;

    ScheduledExecutorService executorService;

    FFVideoPlayer videoPlayer;
    /**
     * Current play rate sent to the player; recomputed from each bike reading in setVideo, stepped
     * by the speed buttons, and set to 0 when the bike disconnects.
     */
    float playSpeed = 0.8f;

    /**
     * Both flags follow the player's status callback: status 1 means playing, and 1 or 2 means
     * prepared; initVideo also sets isPrepare once prepare returns.
     */
    boolean isPrepare;
    boolean isPlaying;

    private IBikeUsageService usageService;

    /**
     * Last level written to the bike; it starts at -1, so the first mapped level other than -1 is
     * always written.
     */
    int level = -1;
    /**
     * Most recent reading, replaced by each WHAT_PROTOCOL message and used as the base for mock
     * readings.
     */
    private Protocol protocol = new Protocol();
    /**
     * Running values for the usage record: the highest speed and heart rate seen, plus the miles,
     * calories and time from the last reading whose miles changed.
     */
    private Protocol saveProtocol = new Protocol();

    /**
     * One record for the whole session, refilled and passed to produceUsage again on each change;
     * its start time is set only once.
     */
    BikeUsage usage = new BikeUsage();
    private String sceneCode = "road";
    /**
     * Start position passed to prepare; read from the intent only when a scene code is supplied,
     * otherwise it stays 0.
     */
    private int lastSeconds;
    /**
     * The bike speed that plays the video at 1.0x; replaced by message MSG_INIT_SPEED.
     */
    private int initSpeed = 30;
    private BikeYKImpl bikeYK;
    /**
     * Tracked so that a tap on the bike icon restarts scanning only while disconnected.
     */
    private int bleStatus = AppConst.MSG_BIKE_DIS_CONNECTED;

    private ISceneService sceneService;
    private Scene scene;

    ActivityVideoBinding binding;

    VideoConfig videoConfig;

    /**
     * The icon update goes through the handler, while a disconnect also halts the video at once by
     * setting the rate to 0.
     */
    BleCallBack bleCallBack = new BleCallBack() {
        @Override
        public void onBluetoothStateChanged(boolean isOpen) {
            Log.e(TAG, "onBluetoothStateChanged: " + isOpen);
        }

        @Override
        public void onDeviceStatusChanged(String mac, int status) {

            Log.e(TAG, String.format("onDeviceStatusChanged,mac:%s,status:%d ", mac, status));

            if (status == STATUS_CONNECTED) {
                handBikeIcon(AppConst.MSG_BIKE_CONNECTED);
                bleStatus = AppConst.MSG_BIKE_CONNECTED;
            } else if (status == STATUS_DISCONNECTED) {
                handBikeIcon(AppConst.MSG_BIKE_DIS_CONNECTED);
                bleStatus = AppConst.MSG_BIKE_DIS_CONNECTED;
                playSpeed = 0.0f;
                videoPlayer.setSpeed(playSpeed);
            }
        }
    };

    /**
     * Posts the status instead of tinting directly, so setBikeIcon runs on the handler's thread.
     */
    private void handBikeIcon(int status) {

        Message message = new Message();
        message.what = AppConst.MSG_BIKE_BLE_STATUS;
        message.arg1 = status;
        handler.sendMessage(message);
    }

    /**
     * Green for connected, red for any other status.
     */
    private void setBikeIcon(int status) {
        binding.iconBike.getBackground()
                .setTint(status == AppConst.MSG_BIKE_CONNECTED ? Color.GREEN : Color.RED);
    }

    /**
     * init and startScan run in that order on a new thread, off the UI thread.
     */
    private void startBle() {
        new Thread(() -> {
            bikeYK.init(VideoActivity.this, bleCallBack);
            bikeYK.startScan();
        }).start();
    }

    /**
     * Single entry point for player progress, bike readings, mock commands and status; returning
     * false lets Handler also run its own handleMessage after this callback.
     */
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case AppConst.MSG_BIKE_BLE_STATUS: // bike icon
                setBikeIcon(msg.arg1);
                break;
            case FFVideoPlayer.MSG_PREGRESS: // video progress, drives the bike level
                setBike(msg.arg1);
                break;
            case AppConst.MSG_ZERO_SPEED:
                setZeroSpeed((Double) msg.obj);
                break;
            case BikeYKImpl.WHAT_PROTOCOL:
                // The reading is stored before setVideo, so later mocks and the level check in
                // setLevel see it.
                setVideo(protocol = (Protocol) msg.obj);
                break;
            case AppConst.MSG_MOCK_SPEED: // single mock
                mock((Double) msg.obj);
                break;
            case AppConst.MSG_SWITCH_MOCK:
                switchMock(msg.arg1);
                break;
            case AppConst.MSG_INIT_SPEED: // model base speed
                // With initSpeed 30, a bike speed of 30 plays at 1.0x; a new base affects the rate
                // only from the next reading.
                initSpeed = msg.arg1;
                break;
        }
        return false;
    });

    private void setZeroSpeed(Double level) {
        videoPlayer.setZeroSpeed(level);
    }

    /**
     * A nonzero arg1 replaces any running mock executor with one that emits a reading every second
     * after a one-second delay; zero lets the current one stop without interrupting a running
     * task.
     */
    private void switchMock(int enable) {
        if (enable != 0) {
            if (executorService != null) {
                executorService.shutdownNow();
            }
            executorService = Executors.newSingleThreadScheduledExecutor(new MyThreadFactory("mock"));
            executorService.scheduleAtFixedRate(this::mock, 1, 1, TimeUnit.SECONDS);
        } else if (executorService != null) {
            executorService.shutdown();
        }
    }

    private void mock() {
        mock(null);
    }

    /**
     * Copies the last reading via Protocol.mock, optionally overriding its speed, and posts it as
     * WHAT_PROTOCOL, so it takes the same path as a real bike reading even when called from the
     * mock thread.
     */
    private void mock(Double level) {
        Protocol mock = Protocol.mock(protocol);
        if(level != null) {
            mock.setSpeed(level);
        }

        Message message = new Message();
        message.what = BikeYKImpl.WHAT_PROTOCOL;
        message.obj = mock;

        handler.sendMessage(message);
    }

    private void setVideo(Protocol protocol) {

        // playOrPause toggles, so it is called only when the reading disagrees with isPlaying: a
        // moving bike starts a paused video and a stopped bike pauses a playing one.
        if (protocol.getSpeed() != 0 && !isPlaying) {
            videoPlayer.playOrPause();
        } else if (protocol.getSpeed() == 0 && isPlaying) {
            videoPlayer.playOrPause();
        }
        // The rate is speed divided by initSpeed, truncated to one decimal. For example, speed 25
        // with initSpeed 30 gives 250/30 = 8.33, cast to 8, so 0.8x; any speed under a tenth of
        // initSpeed gives 0.0. This replaces any rate set by the buttons.
        playSpeed = (int) (10 * protocol.getSpeed() / initSpeed) / 10.0f;
        Log.e(TAG, "setSpeed: " + playSpeed);
        videoPlayer.setSpeed(playSpeed);

        changedView();
        saveUsage(protocol);
    }

    /**
     * Returns at once after onDestroy has cleared bikeYK, so readings still queued are not saved.
     */
    private void saveUsage(Protocol protocol) {
        if(bikeYK == null) {
            return;
        }
        // Heart rate goes to the vital cache on every reading, whether or not anything else
        // changed.
        VitalCacheUtil.updateCache(VitalEnum.HEART.getType(), protocol.getHeart(), bikeYK.getModel());
        boolean isChanged = false;

        if (protocol.getSpeed() > saveProtocol.getSpeed()) {
            saveProtocol.setSpeed(protocol.getSpeed());
            isChanged = true;
        }

        if (protocol.getHeart() > saveProtocol.getHeart()) {
            saveProtocol.setHeart(protocol.getHeart());
            isChanged = true;
        }

        // Miles, calories and time are copied together only when miles change, so the saved values
        // always come from the same reading.
        if (protocol.getMiles() != saveProtocol.getMiles()) {
            saveProtocol.setMiles(protocol.getMiles());
            saveProtocol.setCalorie(protocol.getCalorie());
            saveProtocol.setTime(protocol.getTime());
            isChanged = true;
        }

        if(isChanged){
            // Start time marks the first changed reading, not the activity start.
            if (usage.getStartTime() == null) {
                usage.setStartTime(new Date());
            }
            usage.setSceneCode(scene.getCode());
            usage.setUserId(UserCacheUtil.getUserId());
            usage.setMaxHeart((int) saveProtocol.getHeart());
            usage.setMaxSpeed(String.valueOf(saveProtocol.getSpeed()));
            usage.setCalorie(String.valueOf(saveProtocol.getCalorie()));
            usage.setEndTime(new Date());
            usage.setMiles(String.valueOf(saveProtocol.getMiles()));
            usage.setUsingSeconds((int) saveProtocol.getTime());

            // The same usage object is handed over on each change, with the end time moved to now.
            usageService.produceUsage(usage);
        }
    }

    /**
     * The player's position picks the level from the scene's VideoConfig; the info label shows the
     * current rate.
     */
    private void setBike(int level) {
        setLevel(videoConfig.getLevel(level));
        binding.tvInfo.setText("   x" + playSpeed);
    }

    private void setLevel(int level) {
        // Writes when the mapped level differs from the last one written or from the level the
        // bike last reported, so a bike reporting another level is set again on the next progress
        // tick.
        if (bikeYK != null && (this.level != level || level != protocol.getLevel())) {
            bikeYK.writeLevel(level);
            this.level = level;
        }
    }

    private void changedView() {
        binding.tvBikeHeart.setText(String.format(Locale.CHINA, "心率:%d", protocol.getHeart()));
        binding.tvBikeLevel.setText(String.format(Locale.CHINA, "档位：%s", protocol.getLevel()));
        binding.tvBikeMiles.setText(String.format(Locale.CHINA, "里程：%skm", protocol.getMiles()));
        binding.tvBikeSpeed.setText(String.format(Locale.CHINA, "速度：%skm/h", protocol.getSpeed()));
        // The reading's time is multiplied by 1000 before convertHmsEn; the same value is stored
        // as usingSeconds in saveUsage.
        binding.tvRideTime.setText(String.format(Locale.CHINA, "时间：%s", DateUtils.convertHmsEn(protocol.getTime() * 1000)));
    }

    /**
     * initParams runs first because scene and videoConfig are read by later steps, and initViews
     * creates binding, which the player callbacks and both button setups use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initParams();

        initViews();

        initVideoPlayer();

        initBtns();

        initDevBtns();
    }

    @Override
    protected View setContentView() {
        return binding.layoutFrame;
    }

    private void initDevBtns() {
        binding.btnChMusic.setOnClickListener(v -> {
            bgMusicPlayer.playNext();
        });
        binding.btnChMute.setOnClickListener(v -> {
            bgMusicPlayer.mute();
            if (bgMusicPlayer.isMute()) {
                ((Button) v).setText("打开音乐");
            } else {
                ((Button) v).setText("音乐静音");
            }
        });
        this.mBtnPlay = binding.btnPlay;
        mBtnPlay.setOnClickListener(v -> videoPlayer.playOrPause());
        binding.btnStop.setOnClickListener(v -> {
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
        });

        // Steps by 1 above 1.1x and by 0.1 below, capped at 10; for example, 2.0 becomes 3.0. The
        // next bike reading replaces this rate.
        binding.btnSpeedAdd.setOnClickListener(v -> {

            if (playSpeed > 1.1) {
                playSpeed += 1;
            } else {
                playSpeed += 0.1;
            }

            if (playSpeed > 10) {
                playSpeed = 10;
            }

            videoPlayer.setSpeed(playSpeed);
        });

        // Mirrors the add button with a floor of 0.1: 3.0 becomes 2.0, and 0.5 becomes 0.4.
        binding.btnSpeedMin.setOnClickListener(v -> {

            if (playSpeed > 1.1) {
                playSpeed -= 1;
            } else {
                playSpeed -= 0.1;
            }

            if (playSpeed < 0.1) {
                playSpeed = 0.1f;
            }

            videoPlayer.setSpeed(playSpeed);

        });
    }

    private void initBtns() {
        binding.tvBack.setOnClickListener(v -> finish());
        // Muting follows the switch, a checked switch starts a track if none is playing, and the
        // change-music button is visible only while music is on.
        binding.swMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bgMusicPlayer.mute(!isChecked);
            if (isChecked && !bgMusicPlayer.isPlaying()) {
                bgMusicPlayer.playNext();
            }
            binding.swChangeMusic.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });

        binding.swChangeMusic.setOnTouchListener(new CustomImageButton.TouchListener(Color.WHITE, Color.GREEN) {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                super.onTouch(view, event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bgMusicPlayer.playNext();
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        binding.iconBike.setOnClickListener(v -> {
            if (bleStatus == AppConst.MSG_BIKE_DIS_CONNECTED) {
                bikeYK.startScan();
            }
        });
    }

    private void initVideoPlayer() {
        videoPlayer = new FFVideoPlayer(this);
        bgMusicPlayer = new BgMusicPlayer(this, false, FileUtils.getUrlByDataPath("assets/music"));

        // startBle begins before setHandler attaches this handler for bike readings; the same
        // handler is also registered with AppConfig as the mock handler and cleared in onDestroy.
        bikeYK = BikeYKImpl.getInstance();
        startBle();
        bikeYK.setHandler(handler);
        AppConfig.getInstance().setMockHandler(handler);
        videoPlayer.registerListener(new IPlayerListener() {

            @Override
            public void onProgressBack(long progress, float speed) {
                Message message = new Message();
                message.what = FFVideoPlayer.MSG_PREGRESS;
                // Progress is truncated to int to fit arg1 and is handled by setBike on the
                // handler's thread.
                message.arg1 = (int) progress;
                handler.sendMessage(message);
            }

            @Override
            public void onTotalBack(long total) {
                Log.e(TAG, String.format("onTotalBack:%d", total));
            }

            @Override
            public void onStatusChanged(int status) {

                isPlaying = status == 1;
                isPrepare = status == 1 || status == 2;
                Log.e(TAG, String.format("onStatusChanged:%d", status));

            }
        });
    }

    private void initViews() {

        // Keeps the screen on during the ride and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        mSurfaceview = binding.surfaceview;

        SurfaceHolder holder = mSurfaceview.getHolder();
        // The surface callbacks below start preparation only once the surface exists.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Defaults to the road scene; an intent without a scene code keeps that default and a start
     * position of 0.
     */
    private void initParams() {
        sceneService = ServiceUtil.getService(ISceneService.class);
        usageService = ServiceUtil.getService(IBikeUsageService.class);

        Intent intent = getIntent();
        String code = intent.getStringExtra(AppConst.KEY_SCENE);
        if (Func.isNotEmpty(code)) {
            sceneCode = code;
            lastSeconds = intent.getIntExtra(AppConst.KEY_SCENE_START_TIME, 0);
        }

        // scene supplies the video path and the code stored with usage, and videoConfig supplies
        // the position-to-level mapping.
        scene = sceneService.getByCode(sceneCode);

        videoConfig = VideoConst.getByCode(sceneCode);
    }

    /**
     * Prepares only while isPrepare is false, on a new thread, from the scene's video path under
     * the app files directory, starting at lastSeconds; isPrepare becomes true once prepare
     * returns.
     */
    private void initVideo() {
        if (!isPrepare) {
            new Thread(() -> {
                videoPlayer.prepare(getFilesDir() + File.separator + scene.getVideoPath(),
                        mSurfaceHolder.getSurface(), lastSeconds);
                isPrepare = true;
            }).start();
        }
    }

    /**
     * Root of external storage when it is mounted, otherwise null.
     */
    private String getExternalFileDir() {
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {   //判断sdcard是否存在
            return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();   //获取根目录
        } else {
            return null;
        }
    }

    /**
     * 功能：获取sd卡路径
     */
    public String getSDCardPath() {
        File sdCardDir = null;
        boolean sdCardExist = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdCardDir = android.os.Environment.getExternalStorageDirectory();   //获取跟目录
        }
        return sdCardDir.getAbsolutePath();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder is stored before initVideo, which reads its surface on the worker thread.
        mSurfaceHolder = surfaceHolder;
        initVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // isPrepare is not reset here, so a recreated surface prepares the video again only if a
        // player status change has cleared it.
        mSurfaceview = null;
        mSurfaceHolder = null;
    }

    @Override
    protected void onDestroy() {
        // Stops video and music, stops BLE reading, disconnects and detaches the bike, then clears
        // the mock handler and interrupts any mock task; with bikeYK null, readings still queued
        // skip saveUsage and setLevel.
        super.onDestroy();
        videoPlayer.stop();

        bgMusicPlayer.stop();
        bgMusicPlayer = null;
        if (bikeYK != null) {
            bikeYK.stopRead();
            bikeYK.disConnect();
            bikeYK.setHandler(null);
            bikeYK = null;
        }
        AppConfig.getInstance().setMockHandler(null);
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }
}
