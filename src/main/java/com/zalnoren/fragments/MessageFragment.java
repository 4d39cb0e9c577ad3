/*
 * Fills the message layout from the Message given through setMessage, which must be set before
 * buildView runs because every field is read from it. The title takes its color from getColor, and
 * a subclass may override that method. When the message has a file path, the file button becomes
 * visible. A tap on it hands a new WebFragment for that path to UpdateView, which each subclass
 * implements to show the screen.
 */
package com.zalnoren.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Message;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

/**
 * One message: its title in getColor(), sender, date and text. A message with a file offers it,
 * opened in a web view through UpdateView.
 */
public abstract class MessageFragment extends BaseFragment {

    private Message message;

    public abstract void UpdateView(Fragment fragment);

    /**
     * The view must already exist, because every field is found through getView().
     */
    public void buildView() {
        TextView title = (TextView) getView().findViewById(R.id.textview_message_title);
        title.setText(message.getTitle());
        title.setTextColor(getColor());

        ((TextView) getView().findViewById(R.id.textview_message_from)).setText(message.getFrom());
        ((TextView) getView().findViewById(R.id.textview_message_date)).setText(message.getDateModified());
        ((TextView) getView().findViewById(R.id.textview_message_text)).setText(message.getText());

        // With no file path the button is left as the layout defines it.
        if (message.getFilePath() != null) {
            View file = getView().findViewById(R.id.button_message_file);
            file.setVisibility(View.VISIBLE);
            file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebFragment webFragment = new WebFragment();
                    webFragment.setWebsite(message.getFilePath());
                    // The click reads message again, so it opens the file path the message holds
                    // at the time of the tap.
                    UpdateView(webFragment);
                }
            });
        }
    }

    /**
     * By default this is the loaded application's color, or the action bar's color before an
     * application is loaded.
     */
    public int getColor() {
        return ViewHelper.getColor(getActivity());
    }

    @Override
    public int getDetailView() {
        return R.layout.message;
    }

    @Override
    public String getTitle() {
        return "Message";
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
