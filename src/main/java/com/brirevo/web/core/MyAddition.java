/*
 * Mutable bean holding a string param and a skipLogin boolean, exposed only through plain getters
 * and setters with no checks.
 */
package com.brirevo.web.core;

public class MyAddition {

    String param;

    boolean skipLogin;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean isSkipLogin() {
        return skipLogin;
    }

    public void setSkipLogin(boolean skipLogin) {
        this.skipLogin = skipLogin;
    }
}
