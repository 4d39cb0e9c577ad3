/*
 * Loads one event message by id and shows it through the inherited message view, tinted with a
 * sport's color. onActivityCreated tags crash reports with the message id and then sends the
 * request. getData parses the "Message" object, stores it and builds the view, or logs the answer
 * and closes the screen when the JSON is bad. getColor keeps the parent's color unless the current
 * application lists a sport with the stored sport id. setMessageId and setSportId must be called
 * before the activity is created.
 */
package com.zalnoren.fragments;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Application;
import com.zalnoren.data.Message;
import com.zalnoren.data.Sport;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationMessageFragment extends MessageFragment implements
		IDataCallback {
	private ActivityContainer activityContainer;

	private int messageId;

	private int sportId;

	@Override
	public int getColor() {
		int color = super.getColor();

		Application app = ViewHelper.getViewApplication(getActivity());

		if (app != null) {
			Sport sport = Utility.getSport(app.getSports(), sportId);

			if (sport != null) {
				// The sport's color is stored without a leading "#", so one is added before
				// parsing: "1A2B3C" becomes "#1A2B3C". Color.parseColor throws
				// IllegalArgumentException for a malformed value.
				color = Color.parseColor("#" + sport.getColor());
			}
		}

		return color;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        // The key is set before the parent's setup runs, so crash reports raised during that setup
        // already carry the message id.
        FirebaseCrashlytics.getInstance().setCustomKey("message_id", messageId);
		super.onActivityCreated(savedInstanceState);

		activityContainer = new ActivityContainer(getActivity());
		activityContainer.dataCallback = this;
		activityContainer.url = Urls.getEventMessageUrl(messageId,
				getActivity());
		activityContainer.loadData();
	}

	@Override
	public void getData(String key, String data) {
		// Answers that arrive after the fragment has left its activity are dropped. The key is not
		// checked because this fragment sends only one request.
		if (getActivity() != null) {
			try {
				JSONObject retval = activityContainer
						.parseResponse();

				setMessage(Message.getMessage(retval
						.getJSONObject("Message")));
				buildView();
			} catch (JSONException e) {
				FirebaseCrashlytics.getInstance().log(activityContainer.url);
				FirebaseCrashlytics.getInstance().log(data);
				FirebaseCrashlytics.getInstance().recordException(e);
				getActivity().onBackPressed();
			}
		}
	}

	/**
	 * Navigation asked for by the message view goes to the hosting activity, which must implement
	 * IActivityFragment.
	 */
	@Override
	public void UpdateView(Fragment fragment) {
		((IActivityFragment) getActivity()).updateView(fragment);
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setSportId(int sportId) {
		this.sportId = sportId;
	}
}
