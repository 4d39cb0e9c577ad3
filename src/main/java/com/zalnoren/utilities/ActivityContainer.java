package com.zalnoren.utilities;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalnoren.activities.IDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads url off the main thread and hands the response body to dataCallback on the main thread,
 * while the activity is still alive.
 */
public class ActivityContainer {

    public IDataCallback dataCallback;

    public String url;

    public String key;

    public RestClient.RequestMethod requestMethod = RestClient.RequestMethod.GET;

    private final Activity activity;

    private String response;

    public ActivityContainer(Activity activity) {
        this.activity = activity;
    }

    public void loadData() {
        new LoadTask().execute();
    }

    /**
     * The last response body as a JSON object, or null when nothing or no object came back.
     */
    public JSONObject parseResponse() {
        if (response != null) {
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private class LoadTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                return RestClient.execute(url, requestMethod);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String body) {
            response = body;

            if (dataCallback != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dataCallback.getData(key, body);
            }
        }
    }
}
