/*
 * Share screen. On create it stamps sharetime in the isSharedToday preferences and shows the app
 * icon and name. The send button opens a chooser with the name plus the store link, stamps
 * share_suctime and posts share_type 1 to the share-log address. Either button then closes the
 * screen.
 */
package com.obveVio.uinterfacenovabsolute;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.share.AppInfoHelper;
import com.ads.sdk.core.AdLog;
import com.ads.sdk.core.engine.net.HttpPoster;
import com.organze.goply.letag.R;
import com.urlnov.ConfigNov;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share prompt: shows the app's icon and name; "Share" sends the store link through the
 * system's share chooser and posts the share log.
 */
public class FbShareActNovOnlineAbsolute extends Activity implements View.OnClickListener {

	private SharedPreferences prefs;
	private String appName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fb_share);
		prefs = getSharedPreferences("isSharedToday", MODE_PRIVATE);
		// Written on every opening, before the user picks a button, so showing the prompt is
		// enough to refresh sharetime.
		prefs.edit().putLong("sharetime", System.currentTimeMillis()).apply();
		appName = AppInfoHelper.getInstance().getAppName(this);
		((ImageView) findViewById(R.id.share_icon)).setImageBitmap(AppInfoHelper.getInstance().getAppIcon(this));
		((TextView) findViewById(R.id.share_name)).setText(appName);
		findViewById(R.id.share_send).setOnClickListener(this);
		findViewById(R.id.share_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_send) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// The shared text is the app name, a space, then the web store link built from this
			// package.
			send.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(send, getString(R.string.share_send)));
			// Stamped right after the chooser starts, whether or not a target is then picked.
			prefs.edit().putLong("share_suctime", System.currentTimeMillis()).apply();
			JSONObject json = new JSONObject();
			try {
				json.put("share_type", 1);
			} catch (JSONException e) {
				AdLog.error(e);
			}
			HttpPoster.getInstance(this).post(ConfigNov.getInstance().getURL_FB_SHARE_LOG(), json);
		}
		finish();
	}
}
