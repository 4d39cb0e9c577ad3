package com.zalnoren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.library.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives EventActivity under Robolectric the way a user does, waiting for the server's answers.
 */
public class AppDriver {

    public final EventActivity activity;

    private final ActivityController<EventActivity> controller;

    private AppDriver(ActivityController<EventActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static AppDriver start(Intent intent) {
        return started(Robolectric.buildActivity(EventActivity.class, intent).setup());
    }

    private static AppDriver started(ActivityController<EventActivity> controller) {
        AppDriver driver = new AppDriver(controller);
        driver.waitFor(() -> driver.activity.getEvent() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        driver.idle();
        return driver;
    }

    /**
     * Saves the app's state in a parcel, as the system does before it ends the process, and starts
     * the app again from that state.
     */
    public AppDriver restart() {
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        return started(Robolectric.buildActivity(EventActivity.class).setup(restored));
    }

    public static AppDriver start() {
        return start(new Intent());
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Lets pending requests and posted work finish. */
    public void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until a screen of that class is shown and its list, if any, has rows. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T waitForScreen(Class<T> type) {
        waitFor(() -> type.isInstance(shown()) && shown().getView() != null
                && (!(shown().getView().findViewById(android.R.id.list) instanceof ListView)
                || list().getAdapter() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null));
        return (T) shown();
    }

    public CharSequence title() {
        return activity.getSupportActionBar().getTitle();
    }

    public String text(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    public void click(int id) {
        shown().getView().findViewById(id).performClick();
        idle();
    }

    public ListView list() {
        return (ListView) shown().getView().findViewById(android.R.id.list);
    }

    /** The texts of the shown list's rows, headers included. */
    public List<String> rows() {
        return rows(list());
    }

    /** The texts of the list's rows as shown, headers included. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the first row of the shown list whose text holds the given text. */
    public void tapRow(String text) {
        tapRow(list(), text);
    }

    /** Taps the first row of the list whose text holds the given text. */
    public void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("no row with " + text + " in " + rows());
    }

    /** Every text of a view and its children, joined by a space. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return texts.toString();
    }

    /** The action bar's item, as the action bar's menu holds it. */
    public MenuItem menuItem(int id) {
        return actionMenu(activity.getWindow().getDecorView()).getMenu().findItem(id);
    }

    /** Taps an action bar item. */
    public void selectMenuItem(int id) {
        actionMenu(activity.getWindow().getDecorView()).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static ActionMenuView actionMenu(View view) {
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuView menu = actionMenu(((ViewGroup) view).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }

    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
