/*
 * Stands in for a real band by writing generated vitals into the cache on a timer instead of
 * talking to hardware. A lazily created singleton keeps the context and callback from init.
 * startScan and startRead both start the periodic writer, stopRead shuts it down, and gernarate
 * writes one batch on demand. The executor held in service is what links these calls.
 */
package com.brirevo.ble.impl.mock;

import android.content.Context;

import com.common.consts.VitalEnum;
import com.common.thread.MyThreadFactory;
import com.common.utils.NumUtils;
import com.inuker.bluetooth.library.search.SearchResult;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.ble.impl.BaseBleImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MockBleImpl extends BaseBleImpl implements IBleFactory {

    private static final String TAG = "MockBleImpl";
    private static MockBleImpl instance;
    private ScheduledExecutorService service;
    private int num;

    @Override
    public void init(Context mContext, BleDataBack bleDataBack) {
        this.mContext = mContext;
        this.bleDataBack = bleDataBack;
    }

    private MockBleImpl() {
    }

    public static MockBleImpl getInstance() {
        // Locking on the class for every call keeps two threads from creating separate instances.
        synchronized (MockBleImpl.class) {
            if (instance == null) {
                instance = new MockBleImpl();
            }
            return instance;
        }
    }


    @Override
    public void startScan() {
        insertTestData();
    }

    @Override
    public void connectDevice(SearchResult result) {

    }

    @Override
    public void startRead() {
        insertTestData();
    }

    @Override
    public void stopRead() {
        if (service != null) {
            // shutdown lets a running batch finish, unlike the shutdownNow used when restarting.
            service.shutdown();
        }
    }

    @Override
    public String getModel() {
        return "mock";
    }

    @Override
    public void gernarate(double count, VitalEnum ve) {
        // The type passed in is the one excluded, so every other type gets a value. count matters
        // only when it is 0.0.
        insert(count, ve);
    }


    @Override
    public String getNameTag() {
        return "mock";
    }

    /**
     * Each call shuts down the earlier executor, then creates a fresh one and stores it in service,
     * the one stopRead shuts down.
     */
    public void insertTestData() {
        if (service != null) service.shutdownNow();
        service = Executors.newSingleThreadScheduledExecutor(new MyThreadFactory("testinsert"));
        // The first batch runs after 5 seconds and then one every 5 seconds. 99.0 and a null
        // exclusion mean every type except UN_KNOW is written.
        service.scheduleAtFixedRate(() -> insert(99.0, null), 5L, 5L, TimeUnit.SECONDS);
    }

    private void insert(double count, VitalEnum excludeVe) {
        for (VitalEnum ve : VitalEnum.values()) {
            //跳过未知类型和排除的类型
            if (ve.equals(VitalEnum.UN_KNOW) || ve.equals(excludeVe)) {
                continue;

            }
            VitalCacheUtil.updateCache(ve.getType(), getRandomData(ve, count), getModel());
            num++;

        }
    }

    private static Object getRandomData(VitalEnum ve, double count) {
        // Types outside the four cases below, and any call with count 0.0, produce 0.
        Object o = 0;
        if (count == 0.0) {
            return o;
        }
        switch (ve) {
            case HEART:
                o = NumUtils.getRandom(72, 100);
                break;
            case PULSE:
                o = NumUtils.getRandom(60, 90);
                break;
            case PRESSURE:
                o = NumUtils.getRandom(80, 90);
                break;
            case SPO2H:
                o = NumUtils.getRandom(90, 100);
                break;
            default:
                break;
        }


        return o;
    }
}
