/*
 * Shows a bracket as a web page. With a division id, it requests that division's brackets and
 * shows the first one; without one, it loads the bracket given to setBracket. The page loads in a
 * WebView with zoom, wide viewport and JavaScript enabled, and with no-cache headers. A loading
 * dialog appears when the page starts and is dismissed when it finishes or when the fragment
 * pauses. The refresh menu item reloads the page, and an empty bracket list or the error dialog
 * closes the screen. The host must be an EventActivity for the menu.
 */
package com.zalnoren.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Bracket;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.IDialogCallback;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.LoadingDialog;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BracketFragment extends BaseFragment implements IDataCallback, IDialogCallback
{
	private WebView bracketWebView;

	/**
	 * Created on the first page start and kept; later page starts do not create another.
	 */
	LoadingDialog dialog;
	
	private int divisionId;
	
	private Bracket bracket;

	protected ActivityContainer activityContainer;

	private MenuItem refreshMenuItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// set view
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// need to render the menu
		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);

		// load the division's brackets, or show the given bracket directly
		if(divisionId > 0)
		{
			activityContainer = new ActivityContainer(getActivity());
			activityContainer.dataCallback = this;
			activityContainer.url = Urls.getDivisionBracketsUrl(divisionId, getActivity());
			activityContainer.loadData();
		}
		else
		{
			loadBracket();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The cast fails unless the host is an EventActivity; the null check covers a fragment
		// that has left its activity.
		EventActivity activity = (EventActivity)getActivity();

		if (activity != null) {
			activity.setupMenu(menu, inflater, R.layout.menu_bracket);

			refreshMenuItem = menu.findItem(R.id.refresh_button);

			// applies the color to the menu icon
			DrawableCompat.setTint(refreshMenuItem.getIcon().getCurrent(),ViewHelper.getColor(getActivity()));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Before a bracket page is loaded there is no web view to reload.
		if (item.getItemId() == R.id.refresh_button && bracketWebView != null) {
			// The reload runs through the page's own JavaScript, which loadBracket enables.
			bracketWebView.loadUrl("javascript:window.location.reload( true )");
		}

		return super.onOptionsItemSelected(item);
	}
	
	private void loadBracket()
	{
		// Without a bracket, nothing is loaded and the page stays empty.
		if(bracket != null)
		{
			// This needs the view to exist, and it does when called from onActivityCreated or
			// getData.
			bracketWebView = (WebView) getView().findViewById(R.id.webview_bracket);
			
			bracketWebView.getSettings().setBuiltInZoomControls(true);
			bracketWebView.getSettings().setSupportZoom(true);
			bracketWebView.getSettings().setUseWideViewPort(true);
			bracketWebView.getSettings().setLoadWithOverviewMode(true);
			
			// JavaScript is required by the refresh button's reload call.
			bracketWebView.getSettings().setJavaScriptEnabled(true);
	        
			// The anonymous client passes the fragment as the dialog callback, so the dialog's
			// button closes the screen.
			final BracketFragment currentFragment = this;
			
	        bracketWebView.setWebViewClient(new WebViewClient() 
	        {
	            @Override
	            public void onPageFinished(WebView view, String url) 
	            {
	            	// If no loading dialog was ever created, a finished page shows the website
	            	// error instead.
	            	if(dialog != null)
	            	{
	            		Activity activity = dialog.getOwnerActivity();
	            		
	            		// The dialog is dismissed only while its owner activity is still alive.
	            		if(activity != null && !activity.isDestroyed())
	            		{
	            			dialog.dismiss();
	            		}
	            	}
	            	else if(getActivity() != null)
	            	{
	            		Utility.showDialog(getString(R.string.websiteerror), "OK", getActivity(), currentFragment);
	            	}
	            	
	            	// The cache is cleared after each page, so the next load fetches fresh
	            	// content.
	            	view.clearCache(true);
	            	super.onPageFinished(view, url);
	            }
	            
	            @Override
	            public void onPageStarted(WebView view, String url, Bitmap fav)
	            {
		        	if(getActivity() != null && dialog == null)
		        	{
		        		// show the loading dialog
				        dialog  = LoadingDialog.show(getActivity(), "", "");
				        dialog.setOwnerActivity(getActivity());
		        	}
		        	super.onPageStarted(view, url, fav);
	        	}
	        });
	        
	        // These HTTP headers ask servers and proxies not to return a cached copy; together
	        // with clearCache, each load gets the current bracket.
	        Map<String, String> noCacheHeaders = new HashMap<String, String>(2);
	        
	        noCacheHeaders.put("Pragma", "no-cache");
	        noCacheHeaders.put("Cache-Control", "no-cache");
	        
	        bracketWebView.loadUrl(bracket.getUrl(), noCacheHeaders);
		}
	}

	@Override
	public int getDetailView() 
	{
		return R.layout.bracket;
	}

	@Override
	public String getTitle() 
	{
		// The title is empty until a bracket is known; getData then sets the action bar title
		// itself.
		String title = "";	
		
		if(bracket != null)
		{
			title = bracket.getName();
		}
		
		return title;
	}

	@Override
	public void getData(String key, String data) 
	{
		if(getActivity() != null)
		{
			try 
			{
				JSONObject obj = new JSONObject(data);

				ListArray<BaseEntity> brackets = Bracket.getBrackets(obj);

				// A division with no brackets closes the screen without any message.
				if(brackets.size() == 0)
				{
					getActivity().getSupportFragmentManager().popBackStack();
				}
				else
				{
					// Only the first bracket is shown.
					bracket = (Bracket) brackets.get(0);

					BaseActivity activity = (BaseActivity) getActivity();

					if(activity != null)
					{
						activity.getSupportActionBar().setTitle(bracket.getName());
					}

					loadBracket();
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
				// An unreadable answer shows the website error, whose button closes the screen.
				Utility.showDialog(getString(R.string.websiteerror), "OK", getActivity(), this);
			}
		}
	}

	@Override
	public void buttonPress(int buttonId, String tag) 
	{
		// Every dialog button closes this screen.
		getActivity().getSupportFragmentManager().popBackStack();
	}
	
	public void setDivisionId(int divisionId) 
	{
		this.divisionId = divisionId;
	}

	public void setBracket(Bracket bracket) 
	{
		this.bracket = bracket;
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();

		// The loading dialog is not left showing while the fragment is paused.
		if(dialog != null && dialog.isShowing())
		{
			  dialog.dismiss();
		}
	}

}
