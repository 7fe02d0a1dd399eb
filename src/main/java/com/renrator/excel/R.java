package com.renrator.excel;

public final class R {
    private R() {
    }
}
