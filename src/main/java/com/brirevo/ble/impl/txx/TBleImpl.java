/*
 * Keeps a scan of nearby BLE devices running through the shared TxBleManager and collects what it
 * finds. startRead and startScan clear the manualStop flag and begin a 10000 ms LE search. When a
 * search stops and manualStop is not set, the callback starts another, so scanning repeats until
 * stopRead sets the flag and stops the search. Each named device is added once per address to the
 * inherited list, which is re-sorted by signal strength after every sighting. A single shared
 * instance comes from getInstance.
 */
package com.brirevo.ble.impl.txx;

import android.content.Context;
import android.util.Log;

import com.common.utils.Func;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.ble.impl.BaseBleImpl;
import com.brirevo.ble.impl.vp.DeviceCompare;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TBleImpl extends BaseBleImpl implements IBleFactory {

    private static final String TAG = "TBleImpl";
    /**
     * Set by stopRead and cleared by startRead and startScan; while it is true, the stop callback
     * returns instead of scanning again.
     */
    private boolean manualStop;
    TxBleManager bleManager;
    private int num = 0;
    ExecutorService service = Executors.newSingleThreadExecutor();


    //扫描蓝牙的接口回调
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            Log.i(TAG, "onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {

            if (Func.isEmpty(device.getName()))
                return;

            Log.i(TAG, String.format("device for %s-%s-%d", device.getName(), device.getAddress(), device.rssi));

            // The address list keeps one entry per device, so a later sighting of the same address
            // is not added again, even with a new rssi.
            if (!mListAddress.contains(device.getAddress())) {
                mListData.add(device);
                mListAddress.add(device.getAddress());
            }

            mListData.sort(new DeviceCompare());

        }

        @Override
        public void onSearchStopped() {
            if (manualStop)
                return;

            // Restarts with the same 10000 ms timeout, which keeps the scan running without a gap.
            bleManager.startScanDevice(mSearchResponse, 10000);
        }

        @Override
        public void onSearchCanceled() {
            bleDataBack.onSearchCanceled();
            Log.i(TAG, "onSearchCanceled");
        }
    };


    @Override
    public void init(Context mContext, BleDataBack bleDataBack) {
        bleManager = TxBleManager.getInstance();
        super.init(mContext, bleDataBack);
    }

    @Override
    public void startRead() {
        manualStop = false;

        startScanDevice();
    }

    @Override
    public void stopRead() {
        manualStop = true;

        bleManager.stopScanDevice();
        service.shutdown();
    }

    @Override
    public void startScan() {
        manualStop = false;

        startScanDevice();
    }

    private void startScanDevice() {
        bleManager.startScanDevice(mSearchResponse, 10000);
    }

    @Override
    public void connectDevice(SearchResult info) {

    }


    @Override
    public String getModel() {
        return "Txx";
    }

    @Override
    public String getNameTag() {
        return "Txx";
    }

    private static TBleImpl instance;

    public static TBleImpl getInstance() {
        synchronized (TBleImpl.class) {
            if (instance == null) {
                instance = new TBleImpl();
            }
            return instance;
        }
    }


}
