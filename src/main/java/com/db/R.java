package com.db;

public final class R {

    private R() {
    }

}
