/*
 * Abstract base for dialogs that holds the context, title, optional description and CallBack read
 * by subclasses in show(). CallBack carries three user choices: confirm with text, try, and
 * cancel.
 */
package com.common.ui;

import android.content.Context;

public abstract class Dialog {
    Context  context;
    String   title;
    String   des;
    CallBack callBack;

    public void setDes(String s) {
        this.des = s;
    }

    public Dialog(Context context, String title, CallBack callBack) {
        this.title = title;
        this.context = context;
        this.callBack = callBack;
    }

    public Dialog(Context context, String title, CallBack callBack, String des) {
        this.title = title;
        this.context = context;
        this.callBack = callBack;
        this.des = des;
    }

    public abstract void show();


    public interface CallBack {
        void onConfirm(String input);

        void onTry();

        void onCancel();
    }
}
