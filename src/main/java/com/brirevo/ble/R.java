package com.brirevo.ble;

public final class R {
    private R(){
    }
}
