/*
 * CallBack whose methods do nothing, so callers override only the choices they handle.
 */
package com.common.ui;

public class DialogCallBack implements Dialog.CallBack {
    @Override
    public void onConfirm(String input) {

    }

    @Override
    public void onTry() {

    }

    @Override
    public void onCancel() {

    }
}
