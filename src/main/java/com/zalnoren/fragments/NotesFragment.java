/*
 * Shows and saves a note on one player. The note is stored inside that player's FavoritePlayer
 * entry in the favorites list kept under the key "FAVORITED_PLAYERS". The player comes from
 * setPlayer, or from the saved state when the framework recreates the screen, and
 * onSaveInstanceState writes it back out under "player". onActivityCreated fills the text from any
 * stored favorite, and the save button writes the text through Utility, replacing that player's
 * earlier entry.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalnoren.data.FavoritePlayer;
import com.zalnoren.data.Player;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

/**
 * The user's notes on a player, kept with the player's stored favorite.
 */
public class NotesFragment extends BaseFragment {

    private Player player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework recreates takes its player back from the saved state.
        if (savedInstanceState != null) {
            player = savedInstanceState.getParcelable("player");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so a recreated screen gets back its player.
        outState.putParcelable("player", player);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final EditText notes = (EditText) getView().findViewById(R.id.edittext_notes);
        // player must be set by this point, either through setPlayer or from the saved state,
        // because its id is read here.
        FavoritePlayer favorite = Utility.getFavoritedPlayer(player.getId(), "FAVORITED_PLAYERS", getActivity());

        // With no stored favorite, the note field keeps the layout's empty text.
        if (favorite != null) {
            notes.setText(favorite.getNotes());
        }

        getView().findViewById(R.id.button_save_notes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notes on a player not yet stored keep it as a favorite that is not subscribed.
                FavoritePlayer p = Utility.getFavoritedPlayer(player.getId(), "FAVORITED_PLAYERS", getActivity());
                // The favorite is read again at save time, so the notes go onto the latest stored
                // copy rather than the one loaded with the screen.
                if (p == null) {
                    p = new FavoritePlayer();
                    p.setPlayer(player);
                }
                p.setNotes(notes.getText().toString());
                // saveFavoritedPlayers removes any stored entry with this player's id before
                // adding this one, so a player never appears twice.
                Utility.saveFavoritedPlayers(p, "FAVORITED_PLAYERS", getActivity());
                Utility.showDialog("Notes saved", "OK", getActivity());
            }
        });
    }

    @Override
    public int getDetailView() {
        return R.layout.notes;
    }

    @Override
    public String getTitle() {
        return "Notes";
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
