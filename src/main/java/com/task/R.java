package com.task;

public final class R {
    private R(){}
}
