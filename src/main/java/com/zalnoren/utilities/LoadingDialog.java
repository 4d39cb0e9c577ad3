/*
 * Creates, configures and shows a progress dialog in one call, then returns it so the caller can
 * dismiss it later.
 */
package com.zalnoren.utilities;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog shown while a page loads.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog show(Context context, String title, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Indeterminate means a spinner with no progress value.
        dialog.setIndeterminate(true);
        dialog.show();
        return dialog;
    }
}
