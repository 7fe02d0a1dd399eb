/*
 * Holds the process-wide Bluetooth state in a lazily created singleton. The singleton starts with
 * a fresh BleStatus and keeps whatever factory IBleFactory.getInstance last registered, so
 * reconnect can restart scanning on that factory.
 */
package com.brirevo.ble;

import com.common.entity.BleStatus;
import com.brirevo.ble.factory.IBleFactory;

/**
 * Description:蓝牙连接状态
 */
public class BleStatusUtil {


    private IBleFactory factory;

    private BleStatus status;

    public static BleStatusUtil getInstance(){
        synchronized (BleStatusUtil.class){
            if(instance==null){
                instance = new BleStatusUtil();
            }
            return instance;
        }
    }

    private BleStatusUtil(){
        this.status =new BleStatus();
    }
    private static BleStatusUtil instance;
    public BleStatus getStatus() {
        return status;
    }

    public void setStatus(BleStatus status) {
        this.status = status;
    }

    /**
     * Returns false without scanning when no factory is set. True only means startScan was called,
     * not that a device connected.
     */
    public boolean reconnect(){
        if(factory!=null) {
            factory.startScan();
            return true;
        }

        return false;
    }

    public void setFactory(IBleFactory factory) {
            this.factory = factory;

    }
}
