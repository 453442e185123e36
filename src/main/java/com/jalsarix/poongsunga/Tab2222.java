/*
 * Inflates the dashlist1 layout and starts the NewMenu activity whenever its view is created.
 */
package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Tab2222 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dashlist1, null);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
		}

		// Runs on every onCreateView, so each recreation of the view launches NewMenu again; the
		// inflated layout is still returned.
		Intent intent = new Intent(this.getActivity(),
				NewMenu.class);
		startActivity(intent);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
