/*
 * Orders scan results by rssi, strongest first: comparing -40 with -70 gives -30, so -40 sorts
 * ahead.
 */
package com.brirevo.ble.impl.vp;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.Comparator;

public class DeviceCompare implements Comparator<SearchResult> {
    /*
     * 根据rssi信号强度进行规则排序
     */
    @Override
    public int compare(SearchResult device, SearchResult device2) {

        return device2.rssi - device.rssi;
    }
}
