/*
 * Loads one game of the current event and shows it through the inherited game view. When the
 * activity has an event, onActivityCreated sends a request tagged "game" that is built from the
 * game id and the event id. The answer comes back through getData, which parses it, stores the
 * game and builds the view, or closes the screen. setGameId has to be called before the activity
 * is created, because the request reads it there.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Event;
import com.zalnoren.data.Game;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.ViewHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationGameFragment extends GameFragment implements
		IDataCallback {
	private ActivityContainer gameActivityContainer;

	private int gameId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Event event = ViewHelper.getViewEvent(getActivity());

		// With no event, no request is sent and this class never builds the view.
		if (event != null) {
			gameActivityContainer = new ActivityContainer(getActivity());
			gameActivityContainer.dataCallback = this;
			gameActivityContainer.url = Urls.getGameUrl(gameId, event.getId(),
					getActivity());
			gameActivityContainer.key = "game";
			gameActivityContainer.loadData();
		}
	}

	@Override
	public void getData(String key, String data) {
		if (getActivity() != null) {
			if (key == "game") {
				try {
					// The container parses its own stored response, so the data argument is used
					// only for logging.
					JSONObject retval = gameActivityContainer
							.parseResponse();

					Game game = Game.getGame(retval
							.getJSONObject("Game"));

					// A game whose id is zero or less counts as not found and closes the screen in
					// the same way as a parse failure.
					if (game.getId() > 0) {
						setGame(game);
						buildView();
					} else {
						getActivity().onBackPressed();
					}
				} catch (JSONException e) {
					// The URL and the raw answer are logged before the exception, so the crash
					// report shows what failed to parse.
					FirebaseCrashlytics.getInstance().log(gameActivityContainer.url);
					FirebaseCrashlytics.getInstance().log(data);
					FirebaseCrashlytics.getInstance().recordException(e);
					getActivity().onBackPressed();
				}
			} else {
				// Answers with any other key are handled by the parent game fragment.
				super.getData(key, data);
			}
		}
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

}
