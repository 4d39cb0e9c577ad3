package com.zalnoren.utilities;

/**
 * Told which button of a dialog was pressed, with that button's text.
 */
public interface IDialogCallback {

    void buttonPress(int buttonId, String tag);
}
