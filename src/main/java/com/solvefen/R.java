package com.solvefen;

public final class R {

    private R(){}

}
