/*
 * Shows one player's details: the profile image, the number, the name and a row for each meta
 * entry. It also offers a subscribe button and a notes button. The subscription lives in the
 * favorites store that Utility reads and writes under the "FAVORITED_PLAYERS" key.
 * onActivityCreated sets the button from that stored state. The subscribe and unsubscribe
 * listeners then update the store and hand the button to each other, so each tap flips it. The
 * notes button passes the same player to a NotesFragment, shown through the hosting EventActivity.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.FavoritePlayer;
import com.zalnoren.data.Player;
import com.zalnoren.library.R;
import com.zalnoren.utilities.DownloadImageTask;
import com.zalnoren.utilities.Utility;

/**
 * Shows one player's details. setPlayer must be called before the view is created, because
 * onActivityCreated reads the player without a null check; a recreated fragment restores it.
 */
public class PlayerFragment extends BaseFragment {
    private Player player;
    private Button subscribeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework recreates takes its player back from the saved state.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            player = savedInstanceState.getParcelable("player");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the player here is what lets onCreate rebuild a recreated fragment without a new
        // setPlayer call.
        outState.putParcelable("player", player);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView iv = (ImageView) getView().findViewById(R.id.player_image);
        if (iv != null) {
            // The image loads asynchronously, so the rest of the view is filled before it arrives.
            new DownloadImageTask(iv).execute(player.getProfileImage());
        }

        // With no number, the number view keeps whatever text the layout gives it.
        if (player.getNumber() != null) {
            TextView playerNumber = (TextView) getView().findViewById(R.id.textview_player_number);
            playerNumber.setText("#" + player.getNumber());
        }

        TextView playerName = (TextView) getView().findViewById(R.id.textview_player_name);
        playerName.setText(player.getFirstName() + " " + player.getLastName());

        LinearLayout ll = (LinearLayout) getView().findViewById(R.id.meta_list);
        if (ll != null) {
            // One row is inflated per meta, and the rows are appended in list order. An empty list
            // leaves the container empty.
            for (int i = 0; i < player.getMetas().size(); i++) {
                View itemView = getLayoutInflater().inflate(R.layout.meta_row, null, false);

                TextView tv = (TextView) itemView.findViewById(R.id.meta_key_textview);
                if (tv != null) {
                    tv.setText(player.getMetas().get(i).getName());
                }
                // A meta without a value leaves its value cell empty.
                tv = (TextView) itemView.findViewById(R.id.meta_value_textview);
                if (tv != null && player.getMetas().get(i).getValue() != null) {
                    tv.setText(player.getMetas().get(i).getValue().toString());
                }

                ll.addView(itemView);
            }
        }

        // The button shows the stored state: Unsubscribe for a subscribed favorite.
        subscribeButton = (Button) getView().findViewById(R.id.button_subscribe);
        // A player who was never favorited gets null here, which counts as not subscribed.
        FavoritePlayer favorite = Utility.getFavoritedPlayer(player.getId(), "FAVORITED_PLAYERS", getActivity());
        boolean subscribed = favorite != null && favorite.isSubscribed();
        subscribeButton.setText(subscribed ? "Unsubscribe" : "Subscribe");
        // The listener always matches the label, so a tap performs the action the button names.
        subscribeButton.setOnClickListener(subscribed ? unsubscribe : subscribe);
        getView().findViewById(R.id.button_notes).setOnClickListener(showNotes);
}

/**
 * The player field is read when the button is tapped, not when this field is initialized, so the
 * notes screen gets the player set at that moment. The host activity must be an EventActivity, or
 * the cast throws.
 */
public View.OnClickListener showNotes = new View.OnClickListener() {
    public void onClick(View v) {
        NotesFragment nf = new NotesFragment();
        nf.setPlayer(player);

        ((EventActivity) getActivity()).updateView(nf);
    }
};

public View.OnClickListener unsubscribe = new View.OnClickListener() {
    public void onClick(View v) {
        unsubscribe();
    }
};

/**
 * The listener fields are set as the instance is built, so by the time a click arrives, subscribe
 * can hand the button to unsubscribe and back.
 */
public View.OnClickListener subscribe = new View.OnClickListener() {
    public void onClick(View v) {
        // An existing favorite is updated in place, which keeps its other stored data. Otherwise a
        // new favorite is created that wraps this player.
        FavoritePlayer p = Utility.getFavoritedPlayer(player.getId(), "FAVORITED_PLAYERS", getActivity());
        if (p != null) {
            p.setSubscribed(true);
            Utility.saveFavoritedPlayers(p, "FAVORITED_PLAYERS", getActivity());
        } else {
            p = new FavoritePlayer();
            p.setPlayer(player);
            p.setSubscribed(true);
            Utility.saveFavoritedPlayers(p, "FAVORITED_PLAYERS", getActivity());
        }
        Utility.showDialog("Subscribed successfully", "OK", getActivity());

        subscribeButton.setText("Unsubscribe");
        subscribeButton.setOnClickListener(unsubscribe);
    }
};

@Override
public int getDetailView() {
    return R.layout.player;
}

@Override
public String getTitle() {
    // The title is the first letter of the first name, then ". ", then the last name. It is null
    // until a player is set.
    return player != null ? player.getFirstName().substring(0,1) + ". " + player.getLastName() : null;
}

/**
 * A favorite is never removed here; its flag is saved as false, and a later subscribe reuses that
 * same stored entry. Both the listener and any outside caller end with the button set back to
 * Subscribe.
 */
public void unsubscribe() {
    FavoritePlayer p = Utility.getFavoritedPlayer(player.getId(), "FAVORITED_PLAYERS", getActivity());
    if (p != null) {
        p.setSubscribed(false);
        Utility.saveFavoritedPlayers(p, "FAVORITED_PLAYERS", getActivity());
    }
    Utility.showDialog("Unsubscribed successfully", "OK", getActivity());

    subscribeButton.setText("Subscribe");
    subscribeButton.setOnClickListener(subscribe);
}

public void setPlayer(Player p) {
    this.player = p;
}
}
