/*
 * Drives a Bluetooth wearable. startRead queues command writes on a single-threaded executor, and
 * onDeviceNotify routes each reply by its first byte to a version log, a heart-rate cache update
 * or a list parser. Every command is built with lastTime, the newest record date from the last
 * parsed list reply. A once-a-second countdown posts a toast through the app handler when it runs
 * out, and each tag-9 reply restarts it. One shared instance comes from getInstance.
 */
package com.brirevo.ble.impl.ch1963;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.consts.VitalEnum;
import com.common.thread.MyThreadFactory;
import com.common.uitls.JsonUtil;
import com.common.utils.ArrayUtils;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.ble.impl.BaseConnectImpl;
import com.brirevo.ble.impl.ch1963.entity.AutoMode;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ChangHongImpl extends BaseConnectImpl implements IBleFactory {

    private static final String TAG = "ChangHongImpl";

    private static final UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    /**
     * Each startRead swaps in a new executor. Having one thread means the scheduled writes never
     * overlap.
     */
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new MyThreadFactory(TAG));
    private static ChangHongImpl instance;
    /**
     * The executor thread reads this and onDeviceNotify writes it, hence volatile.
     */
    private volatile String lastTime = "";

    private final static int STOP_HEART_CONT = 60;
    /**
     * Counts seconds left before the wear toast. It starts at 60.
     */
    private volatile int stopHeartCont = STOP_HEART_CONT;
    private ChangHongImpl() {

    }

    public static ChangHongImpl getInstance() {
        synchronized (ChangHongImpl.class) {
            if (instance == null) {
                instance = new ChangHongImpl();
            }
            return instance;
        }
    }



    @Override
    public void startRead() {
        // A fresh executor replaces the tasks of an earlier start, so they never run twice.
        service.shutdownNow();
        service = Executors.newSingleThreadScheduledExecutor(new MyThreadFactory(TAG));
        // 0x27 equals 39, the tag whose reply goes to getDeviceVersion. It is written at once,
        // before any scheduled task runs.
        sendTest((byte) 0x27);

        service.schedule(this::writeDeviceTime, 300, TimeUnit.MILLISECONDS);


        // Watchdog ticks start at 5 s and repeat each second, so with no tag-9 reply the first
        // toast comes at about 64 s. Tag 9 is sent at 2 s and then every 30 s. List tags 104 and
        // 96 go every 3 minutes, starting at 1 and 2 minutes.
        service.scheduleAtFixedRate(this::checkDevice, 5, 1, TimeUnit.SECONDS);

        //检测心率
        service.scheduleAtFixedRate(() -> sendTest((byte) 9), 2, 30, TimeUnit.SECONDS);

        //获取 24小时 心率,3分钟一次
        service.scheduleAtFixedRate(() -> sendTest((byte) 104), 1, 3, TimeUnit.MINUTES);
        //血氧,3分钟一次
        service.scheduleAtFixedRate(() -> sendTest((byte) 96), 2, 3, TimeUnit.MINUTES);

    }

    private void checkDevice() {
        stopHeartCont--;
        if (stopHeartCont<=0)
        {
            showToast("请佩戴好设备");
            // Resetting here repeats the toast every 60 ticks, not on each tick after the first.
            stopHeartCont = STOP_HEART_CONT;
        }
    }

    private void setAutoHeartRate() {
        byte[] automatic = BleSDK.setAutomatic(true, 1, AutoMode.AutoHeartRate);
        writeBytes(automatic);
    }

    private void disableAncs() {
        byte[] ancs = BleSDK.disableAncs();
        writeBytes(ancs);
    }

    private void sendTest(byte cmd) {
        byte[] byteCommand = IBaseUpdateService.getSendByte(cmd, lastTime);
        if (byteCommand != null) {
            writeBytes(byteCommand);
        }
    }

    private void writeDeviceTime() {
        byte[] deviceTime = BleSDK.setDeviceTime();
        writeBytes(deviceTime);
    }

    @Override
    protected void onDeviceNotify(UUID server, UUID characteristic, byte[] values) {

        byte cmd = values[0];//cmd tag
        if (cmd == 39) {//获取版本
            ResolveUtil.getDeviceVersion(values);
        } else if (cmd == 9)//测量 心率、体温、血氧、血压
        {
            updateHeartAndTemp(values);
        } else {//24小时查询 步数、血氧、心率、hrv
            // Other tags map to a record class, and unknown tags are ignored. For a known tag the
            // payload is split into fixed-size records, lastTime advances, and updateToCache runs
            // on each record.
            Class<? extends IBaseUpdateService> entity = IBaseUpdateService.getClass(cmd);
            if (entity == null) {
                return;
            }
            List<IBaseUpdateService> list = ResolveUtil.getList(values, entity);
            Log.e(TAG, JsonUtil.toJsonString(list));
            setLastTime(list);
            list.forEach(IBaseUpdateService::updateToCache);
        }
    }


    private void updateHeartAndTemp(byte[] values) {
        // Any tag-9 reply restarts the countdown. Only the heart rate is cached: the unsigned byte
        // at offset 21, keyed by getModel.
        stopHeartCont = STOP_HEART_CONT;
        int heart = 255&values[21];
        VitalCacheUtil.updateCache(VitalEnum.HEART.getType(),heart, getModel());
    }

    private <T extends IBaseUpdateService> void setLastTime(List<T> list) {
        // lastTime takes the date of the last element after sorting by getDate. An empty list
        // leaves it unchanged.
        List<T> sorted = list.stream().sorted(ArrayUtils.sortedByKey(IBaseUpdateService::getDate)).collect(Collectors.toList());
        if (sorted.size() > 0) {
            lastTime = sorted.get(sorted.size() - 1).getDate();
        }
    }

    protected void showToast(String value) {
        Handler handler = AppConfig.getInstance().getHandler();
        // With no handler the toast is dropped. Otherwise the text rides as the message object
        // under MSG_TOAST.
        if (handler != null) {
            Message message = new Message();
            message.what = AppConst.MSG_TOAST;
            message.obj = value;
            handler.sendMessage(message);
        }
    }

    @Override
    protected UUID getServiceUUID() {
        return SERVICE_DATA;
    }

    @Override
    protected UUID getNotifyUUID() {
        return NOTIY_Characteristic;
    }

    @Override
    protected UUID getWriteUUID() {
        return DATA_Characteristic;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    public String getModel() {
        return "ch1963";
    }

    @Override
    public String getNameTag() {
        return "1963YH";
    }
}
