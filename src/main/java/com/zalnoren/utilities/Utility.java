/*
 * Shared helpers for dialogs, sport lookup, purchase checks, the random value that Urls sends, and
 * favorite players, all kept in the private "settings" preferences. Favorites are stored as one
 * list per key, serialized with Java object streams and saved as Base64 text. Each read decodes
 * the whole list, and each save rewrites it. Dialog buttons report to an optional callback with
 * the platform's button id and the button's own text.
 */
package com.zalnoren.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalnoren.data.FavoritePlayer;
import com.zalnoren.data.Sport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Utility {

    /**
     * Name of the preferences file that every helper here reads and writes.
     */
    public static final String PREFERENCES = "settings";

    /**
     * The products the user has bought. Nothing in the app stores one: this app has no billing.
     */
    public static final String PURCHASES = "PURCHASES";

    /**
     * Preference key of the value that Urls sends as "r".
     */
    private static final String RANDOM = "RANDOM";

    public static void showDialog(String message, String button, Activity activity) {
        showDialog(message, button, activity, null);
    }

    public static void showDialog(String message, String button, Activity activity, IDialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, listener(button, callback))
                .show();
    }

    public static void showDialog(String message, String positive, String negative, Activity activity,
                                  IDialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, listener(positive, callback))
                .setNegativeButton(negative, listener(negative, callback))
                .show();
    }

    /**
     * With a null callback, pressing a button only closes the dialog.
     */
    private static DialogInterface.OnClickListener listener(final String button, final IDialogCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    // which is the platform's button constant, BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    // This lets a callback tell the buttons apart even when both carry the same
                    // text.
                    callback.buttonPress(which, button);
                }
            }
        };
    }

    /**
     * A linear search that returns the first sport of that type, or null when none matches or the
     * list is empty.
     */
    public static Sport getSport(ListArray<Sport> sports, int type) {
        for (Sport sport : sports) {
            if (sport.getType() == type) {
                return sport;
            }
        }

        return null;
    }

    /**
     * True only when the stored purchases hold the upgrade's product.
     */
    public static boolean hasUserProductIdentifierUpgrade(int upgradeId, Activity activity) {
        // Purchases are compared as strings, so upgrade 7 matches a stored entry "7". With nothing
        // stored, the empty default set gives false.
        return preferences(activity).getStringSet(PURCHASES, Collections.<String>emptySet())
                .contains(String.valueOf(upgradeId));
    }

    public static void updateRandom(Activity activity) {
        // Draws a new value from 0 up to Integer.MAX_VALUE - 1. apply writes to disk in the
        // background, but later reads in this process see the new value at once.
        preferences(activity).edit().putInt(RANDOM, new Random().nextInt(Integer.MAX_VALUE)).apply();
    }

    static int getRandom(Context context) {
        // Package-private so that Urls can read it. Returns 0 until updateRandom has stored a
        // value.
        return preferences(context).getInt(RANDOM, 0);
    }

    /**
     * The stored favorite of that player, or null.
     */
    public static FavoritePlayer getFavoritedPlayer(int playerId, String key, Activity activity) {
        // Decodes the full stored list on every call and returns the first entry whose player has
        // that id.
        for (FavoritePlayer favorite : getFavoritedPlayers(key, activity)) {
            if (favorite.getPlayer().getId() == playerId) {
                return favorite;
            }
        }

        return null;
    }

    /**
     * Replaces the stored favorite of the same player, or adds it.
     */
    public static void saveFavoritedPlayers(FavoritePlayer player, String key, Activity activity) {
        ArrayList<FavoritePlayer> favorites = getFavoritedPlayers(key, activity);

        // Walking backwards keeps the indices of the entries not yet visited valid while removing.
        // It also removes every stored copy of the player, not just the first.
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getPlayer().getId() == player.getPlayer().getId()) {
                favorites.remove(i);
            }
        }

        // The saved favorite always ends up last, so saving moves a player to the end of the list.
        favorites.add(player);

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Every element must be serializable. A NotSerializableException is an IOException,
            // which is caught below, and in that case nothing is stored.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(favorites);
            out.close();

            // Base64 turns the bytes into text that a string preference can hold.
            preferences(activity).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<FavoritePlayer> getFavoritedPlayers(String key, Activity activity) {
        String stored = preferences(activity).getString(key, null);

        if (stored != null) {
            try {
                // An IOException or ClassNotFoundException while reading is logged, and the method
                // falls back to an empty list, which the next save writes over.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
                return (ArrayList<FavoritePlayer>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // When nothing is stored, the result is a new empty list that the caller may change
        // freely.
        return new ArrayList<>();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
