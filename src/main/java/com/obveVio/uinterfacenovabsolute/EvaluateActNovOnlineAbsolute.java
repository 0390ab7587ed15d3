/*
 * Prompt activity with two buttons. Both close it, but only the rate button opens the app's store
 * listing and writes isSubmit=true into the type_Evaluate preferences.
 */
package com.obveVio.uinterfacenovabsolute;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.organze.goply.letag.R;

/**
 * The rate prompt: "Rate" opens the app's store page and marks the prompt as answered.
 */
public class EvaluateActNovOnlineAbsolute extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		findViewById(R.id.evaluate_rate).setOnClickListener(this);
		findViewById(R.id.evaluate_later).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.evaluate_rate) {
			// Tries the market: scheme first. If no app handles it, the ActivityNotFoundException
			// leads to the web listing for the same package id.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			getSharedPreferences("type_Evaluate", MODE_PRIVATE).edit().putBoolean("isSubmit", true).apply();
		}
		// Runs for either button, so "later" just closes the prompt and leaves isSubmit untouched.
		finish();
	}
}
