package com.zalnoren;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

/**
 * The app's start: runs the event server's stand-in, launches EventActivity under Robolectric and
 * prints the title and the texts on screen. Left out of the test run; the README gives its
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEventApp {

    @Before
    public void startServer() throws Exception {
        EventServer.start();
    }

    @After
    public void stopServer() {
        EventServer.stop();
    }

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
