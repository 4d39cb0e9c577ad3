package com.zalnoren.utilities;

import android.app.Activity;
import android.graphics.Color;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;

/**
 * Reads and sets what the screens share through their activity: the title, the current event,
 * the loaded application and its color.
 */
public class ViewHelper {

    /**
     * A null title keeps the one shown.
     */
    public static void updateTitle(String title, Activity activity) {
        if (title != null && activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    public static Event getViewEvent(Activity activity) {
        return activity instanceof EventActivity ? ((EventActivity) activity).getEvent() : null;
    }

    public static void setViewEvent(Event event, Activity activity) {
        if (activity instanceof EventActivity) {
            ((EventActivity) activity).setEvent(event);
        }
    }

    public static Application getViewApplication(Activity activity) {
        return activity instanceof EventActivity ? ((EventActivity) activity).getEventApplication() : null;
    }

    /**
     * The application's color, stored without its '#', or the action bar's color before one is
     * loaded.
     */
    public static int getColor(Activity activity) {
        Application application = getViewApplication(activity);

        if (application != null && application.getColor() != null) {
            return Color.parseColor("#" + application.getColor());
        }

        return ContextCompat.getColor(activity, R.color.actionbar_background_color);
    }
}
