package com.zalnoren;

import org.junit.Test;

/**
 * The app's start: runs the event server's stand-in, launches EventActivity under Robolectric and
 * prints the title and the texts on screen. Left out of the test run; the README gives its
 * command.
 */
public class StartEventApp extends ServerTest {

    @Test
    public void start() {
        AppDriver app = AppDriver.start();
        System.out.println("Title: " + app.title());
        System.out.println("Screen: " + AppDriver.texts(app.shown().getView()));
        if (AppDriver.dialogMessage() != null) {
            System.out.println("Dialog: " + AppDriver.dialogMessage());
        }
    }
}
