/*
 * Builds an AlertDialog whose only view is a ListView of the given strings; setup creates and
 * shows it, and the other two methods act on what setup built.
 */
package com.ads.sdk.core.engine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A dialog listing strings.
 */
public class ListDialog {

	private AlertDialog dialog;
	private ListView listView;

	public void setup(Activity activity, ArrayList<String> items) {
		listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		dialog = new AlertDialog.Builder(activity).setView(listView).create();
		dialog.show();
	}

	/**
	 * setup must run first, because listView and dialog are only assigned there; the listener
	 * receives the clicked row's position.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
