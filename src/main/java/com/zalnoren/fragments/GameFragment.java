/*
 * Shows one game's details in the game layout and wires its links. setGame must come before the
 * view is created for onActivityCreated to call buildView, which fills every text field from the
 * Game and sets the click targets. Tapping a team opens an ApplicationTeamFragment for that team
 * in the game's division, and the box score button, made visible only when the game shows rosters
 * or box scores, opens a RostersFragment for the game.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Address;
import com.zalnoren.data.Game;
import com.zalnoren.library.R;

/**
 * One game: both teams and their scores, when and where it is played, its status and note. A
 * team's name opens that team; the box score button opens the game's rosters.
 */
public class GameFragment extends BaseFragment implements IDataCallback {

    /**
     * Set through setGame; while it is null onActivityCreated builds nothing.
     */
    private Game game;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A game loaded by id is built once it arrives.
        if (game != null) {
            buildView();
        }
    }

    public void buildView() {
        setText(R.id.textview_away_team, game.getAwayTeamName());
        setText(R.id.textview_away_score, game.getAwayTeamScore());
        setText(R.id.textview_home_team, game.getHomeTeamName());
        setText(R.id.textview_home_score, game.getHomeTeamScore());
        // Date and time share one text view, separated by a single space.
        setText(R.id.textview_game_date, game.getDate() + " " + game.getTime());
        setText(R.id.textview_game_venue, game.getVenue());
        setText(R.id.textview_game_court, game.getCourt());
        setText(R.id.textview_game_status, game.getStatus());
        setText(R.id.textview_game_note, game.getNote());

        Address address = game.getAddress();

        // Without an address that line is left as the layout has it; with one it reads street,
        // city, state, such as Main St, Springfield, IL.
        if (address != null) {
            setText(R.id.textview_game_address,
                    address.getStreet() + ", " + address.getCity() + ", " + address.getState());
        }

        // The listeners read the game field when tapped, so they use whatever game is set at that
        // time.
        getView().findViewById(R.id.textview_away_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTeam(game.getAwayTeamId());
            }
        });

        getView().findViewById(R.id.textview_home_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTeam(game.getHomeTeamId());
            }
        });

        // Either flag is enough to show the button; with both off it keeps the visibility the
        // layout gives it.
        if (game.isShowRoster() || game.isShowBoxScores()) {
            View boxScore = getView().findViewById(R.id.button_boxscore);
            boxScore.setVisibility(View.VISIBLE);
            boxScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RostersFragment rostersFragment = new RostersFragment();
                    rostersFragment.setGame(game);
                    ((IActivityFragment) getActivity()).updateView(rostersFragment);
                }
            });
        }
    }

    private void showTeam(int teamId) {
        ApplicationTeamFragment teamFragment = new ApplicationTeamFragment();
        // The team screen gets the game's division as well as the team id.
        teamFragment.setDivisionId(game.getDivisionId());
        teamFragment.setTeamId(teamId);
        ((IActivityFragment) getActivity()).updateView(teamFragment);
    }

    /**
     * getView is null until the fragment's view exists, so this works only once the view has been
     * created.
     */
    private void setText(int id, String text) {
        ((TextView) getView().findViewById(id)).setText(text);
    }

    /**
     * A game given through setGame makes no request; subclasses that load one handle their own.
     */
    @Override
    public void getData(String key, String data) {
    }

    /**
     * Returns the game layout, whose view ids buildView fills.
     */
    @Override
    public int getDetailView() {
        return R.layout.game;
    }

    @Override
    public String getTitle() {
        return "Game";
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
