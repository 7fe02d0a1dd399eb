/*
 * Text-entry dialog. show() builds a fresh EditText prefilled with inputString and adds the
 * description below it when it is non-empty. Both go into an AlertDialog whose confirm, try and
 * cancel buttons call the matching CallBack method. inputString outlives each show() call, and
 * setInput keeps it and any live field in step.
 */
package com.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.Func;

public class InputSnDialog extends Dialog {
    EditText input;
    /**
     * Starts empty, so the first show() has a blank field; confirm stores the typed text here so a
     * later show() restores it.
     */
    String   inputString = "";

    public InputSnDialog(Context context, String title, CallBack callBack) {
        super(context, title, callBack);
    }

    public InputSnDialog(Context context, String title, CallBack callBack, String des) {
        super(context, title, callBack, des);
    }

    @Override
    public void show() {
        input = new EditText(context);

        LinearLayout outer = new LinearLayout(context);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams inputViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, so the field has 50 px on each side.
        inputViewParams.setMargins(50, 0, 50, 0);
        input.setLayoutParams(inputViewParams);
        input.setText(inputString);
        outer.addView(input);

        if (Func.isNotEmpty(des)) {
            TextView desView = new TextView(context);
            LinearLayout.LayoutParams desViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            desViewParams.setMargins(50, 10, 50, 0);
            desView.setLayoutParams(desViewParams);
            desView.setText(des);
            outer.addView(desView);
        }

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(outer)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Saved before onConfirm, so the stored text matches what the callback
                    // receives.
                    inputString = input.getText().toString();
                    callBack.onConfirm(inputString);
                })
                .setNeutralButton("试用", (dialog, which) -> {
                    callBack.onTry();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    callBack.onCancel();

                }).show();
    }

    /**
     * Before show() only the stored text changes; after it the visible field is updated too.
     */
    public void setInput(String inputString) {
        this.inputString = inputString;
        if (this.input != null) this.input.setText(inputString);
    }
}
