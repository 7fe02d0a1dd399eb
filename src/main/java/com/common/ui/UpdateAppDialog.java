/*
 * Update prompt that turns into a download progress view. show() builds the description, a hidden
 * status line and a hidden horizontal progress bar inside an AlertDialog with later and
 * upgrade-now buttons. Confirming calls onConfirm but leaves the dialog open. The caller then
 * drives setProgress as the download advances and setUpdateFail on error. Both use views made in
 * show(), so they must come after it.
 */
package com.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.utils.Func;

import java.util.Locale;

public class UpdateAppDialog extends Dialog {
    AlertDialog alertDialog;
    private ProgressBar progressBar;
    private TextView    statusView;
    /**
     * Last value given to setProgress; 0 means the download view has not been revealed yet.
     */
    private int         progress;

    public UpdateAppDialog(Context context, String title, CallBack callBack, String des) {
        super(context, title, callBack, des);
    }


    @Override
    public void show() {
        LinearLayout outer = new LinearLayout(context);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams inputViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputViewParams.setMargins(50, 0, 50, 0);

        if (Func.isNotEmpty(des)) {
            TextView desView = new TextView(context);
            LinearLayout.LayoutParams desViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            desViewParams.setMargins(50, 10, 50, 0);
            desView.setLayoutParams(desViewParams);
            desView.setText(des);
            outer.addView(desView);
        }

        // The horizontal style attribute gives a determinate bar; the default ProgressBar style is
        // an indeterminate spinner.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
        LinearLayout.LayoutParams progressViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        statusView = new TextView(context);
        LinearLayout.LayoutParams desViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        desViewParams.setMargins(50, 10, 50, 0);
        statusView.setLayoutParams(desViewParams);
        // Placeholder text only; setProgress replaces it in the same call that makes the line
        // visible.
        statusView.setText(des);
        statusView.setVisibility(View.INVISIBLE);
        // statusView is added before the bar, so the status text sits above it.
        outer.addView(statusView);

        progressViewParams.setMargins(50, 20, 50, 0);
        progressBar.setLayoutParams(progressViewParams);
        progressBar.setVisibility(View.INVISIBLE);
        outer.addView(progressBar);


        // The positive button gets an empty listener here and its real handler after show(),
        // because getButton returns the buttons only once the dialog is shown.
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(outer)

                .setNegativeButton("以后再说", (dialog, which) -> {
                    // After onCancel, the AlertDialog's default button handling dismisses the
                    // dialog.
                    callBack.onCancel();

                })
                .setPositiveButton("现在升级", (dialog, which) -> {
                })
                .show();
        // Replace the default listener so the dialog stays open after confirming
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((view) -> {
            // onConfirm gets an empty string because this dialog has no input field.
            callBack.onConfirm("");
        });

    }


    /**
     * Call only after show(), which creates the views and alertDialog. While the stored progress
     * is 0, the call reveals the bar, hides both buttons and turns off back and outside taps so
     * the dialog cannot be dismissed mid-download. For example, setProgress(37) shows "下载中：37%".
     */
    public void setProgress(int progress) {
        if (this.progress == 0) {
            statusView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            alertDialog.setCancelable(false);
            progressBar.setMax(100);
        }

        statusView.setText(String.format(Locale.ENGLISH, "下载中：%d%%", progress));
        progressBar.setProgress(progress);
        // At 100 the bar hides and the status turns into an installing message. The buttons stay
        // hidden and the dialog stays non-cancelable.
        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
            statusView.setText("升级成功,正在安装...");
        }
        this.progress = progress;
    }

    /**
     * Appends the reason to a red failure message, e.g. setUpdateFail(": timeout") shows "升级失败:
     * timeout!". Only the later button returns. If setProgress has run, the dialog is still
     * non-cancelable, so that button, which calls onCancel, is the way out.
     */
    public void setUpdateFail(String reason) {
        progressBar.setVisibility(View.INVISIBLE);
        statusView.setTextColor(ColorStateList.valueOf(Color.RED));
        statusView.setText(String.format(Locale.ENGLISH, "升级失败%s!", reason));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
    }
}
