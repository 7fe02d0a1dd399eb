package com.brirevo.web.system;

public final class R {

    private R() {
    }

}
