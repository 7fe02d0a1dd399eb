package com.draleren;

public final class R {
    private R(){}
}
