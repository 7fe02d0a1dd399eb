/*
 * Abstract adapter that gives empty bodies to most BleDataBack callbacks, so listeners override
 * only what they need. onDeviceStatusChanged stays abstract, and onBleChecked answers false.
 */
package com.brirevo.ble.factory;

/**
 * Description:空接口基类
 */
public abstract  class BleBaseDataBack implements IBleFactory.BleDataBack{

    @Override
    public void onDeviceDiscovered() {
    }

    @Override
    public void onSearchStopped() {

    }
    @Override
    public void onSearchCanceled() {

    }




    @Override
    public void onBluetoothStateChanged(boolean open) {
    }
    @Override
    public boolean onBleChecked() {

        return false;
    }
    @Override
    public void onBleDataBack() {

    }


}
