/*
 * Fills a sponsor detail screen from a Sponsor object. The logo loads asynchronously into the
 * image view, and the name is always set. The website, description and comments are each filled
 * only when present. The sponsor is saved and restored across recreation under the "sponsor" key.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnoren.data.Sponsor;
import com.zalnoren.library.R;
import com.zalnoren.utilities.DownloadImageTask;

/**
 * setSponsor must be called before onActivityCreated, since the sponsor is read without a null
 * check; a recreated fragment restores it.
 */
public class SponsorFragment extends BaseFragment {
    private Sponsor sponsor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework recreates takes its sponsor back from the saved state.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            sponsor = savedInstanceState.getParcelable("sponsor");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("sponsor", sponsor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView iv = (ImageView) getView().findViewById(R.id.sponsor_image);
        // The image is loaded only when the layout contains the image view.
        if (iv != null) {
            new DownloadImageTask(iv).execute(sponsor.getLogo());
        }

        TextView tv = (TextView) getView().findViewById(R.id.textview_sponsor_name);
        tv.setText(sponsor.getName());

        // A missing website, description or comment leaves that view's text as the layout defines
        // it.
        if (sponsor.getWebsite() != null) {
            tv = (TextView) getView().findViewById(R.id.textview_sponsor_website);
            tv.setText(sponsor.getWebsite());
        }

        if (sponsor.getDescription() != null) {
            tv = (TextView) getView().findViewById(R.id.textview_sponsor_description);
            tv.setText(sponsor.getDescription());
        }

        if (sponsor.getComments() != null) {
            tv = (TextView) getView().findViewById(R.id.textview_sponsor_comments);
            tv.setText(sponsor.getComments());
        }
    }

    @Override
    public int getDetailView() {
        return R.layout.sponsor;
    }

    @Override
    public String getTitle() {
        // The title is a fixed string, independent of the sponsor.
        return "Sponsor";
    }

    public void setSponsor(Sponsor sponsor) {
        this.sponsor = sponsor;
    }
}
