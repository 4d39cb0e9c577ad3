/*
 * Loads one team and shows it through the inherited team view. The request sent in
 * onActivityCreated uses the parent's division id and the team id given to setTeamId, and is
 * tagged "team". getData parses the raw answer, stores the team and then the team's own division,
 * builds the view and sets the action bar title. Any failure in that sequence is logged and closes
 * the screen.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Team;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

public class ApplicationTeamFragment extends TeamFragment implements IDataCallback {

    private ActivityContainer activityContainer;

    private int teamId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activityContainer = new ActivityContainer(getActivity());
        activityContainer.dataCallback = this;
        activityContainer.url = Urls.getTeamUrl(getDivisionId(), teamId, getActivity());
        activityContainer.key = "team";
        activityContainer.loadData();
    }

    @Override
    public void getData(String key, String data) {
        if (getActivity() != null) {
            if (key == "team") {
                try {
                    // The raw answer string is parsed here rather than the container's stored
                    // response.
                    JSONObject obj = new JSONObject(data);

                    setTeam(Team.getTeam(obj
                            .getJSONObject("Team")));

                    // The division is read from the team stored just before, so setTeam must come
                    // first.
                    setDivision(getTeam().getDivision());

                    buildView();

                    ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getTitle());
                } catch (Exception e) {
                    // Any failure, including a bad cast or a missing action bar, is logged with
                    // the URL and the response, and closes the screen.
                    FirebaseCrashlytics.getInstance().log(activityContainer.url);
                    FirebaseCrashlytics.getInstance().log(data);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    getActivity().onBackPressed();
                }
            } else {
                // Answers with any other key are handled by the parent team fragment.
                super.getData(key, data);
            }
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
