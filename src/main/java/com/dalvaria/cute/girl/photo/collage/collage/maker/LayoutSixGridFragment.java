/*
 * Shows a page of nine collage grid choices and opens MainActivity with the number of the chosen
 * grid. onCreateView inflates layout_six, looks up the buttons grid46 through grid54 and makes
 * this fragment their shared click listener. onClick then maps the clicked view's id to a code
 * from 46 to 54 and sends it under the extra key GridSelectorCode. The intent field is the only
 * state, and it is rebuilt on each click.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * NewApi lint warnings are turned off for the whole class, so API-level checks do not flag code
 * here.
 */
@SuppressLint("NewApi")
public final class LayoutSixGridFragment extends Fragment implements View.OnClickListener{

	/**
	 * Holds the intent from the latest click; it is overwritten each time and not read after
	 * startActivity.
	 */
	private Intent intent;

	/**
	 * Returns a bare instance with no arguments; all choices come from layout_six.
	 */
	public static LayoutSixGridFragment newInstance() {
		return new LayoutSixGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the XML root's layout params are ignored, and the root
		// must be a ViewGroup for the cast.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_six,null);

		// A missing id in layout_six gives null, and the matching setOnClickListener call then
		// throws NullPointerException.
		final ImageButton grid46 = (ImageButton) layout.findViewById(R.id.grid46);
		final ImageButton grid47 = (ImageButton) layout.findViewById(R.id.grid47);
		final ImageButton grid48 = (ImageButton) layout.findViewById(R.id.grid48);
		final ImageButton grid49 = (ImageButton) layout.findViewById(R.id.grid49);
		final ImageButton grid50 = (ImageButton) layout.findViewById(R.id.grid50);
		final ImageButton grid51 = (ImageButton) layout.findViewById(R.id.grid51);
		final ImageButton grid52 = (ImageButton) layout.findViewById(R.id.grid52);
		final ImageButton grid53 = (ImageButton) layout.findViewById(R.id.grid53);
		final ImageButton grid54 = (ImageButton) layout.findViewById(R.id.grid54);

		// A single listener for all nine buttons means onClick distinguishes them only by view id.
		grid46.setOnClickListener(this);
		grid47.setOnClickListener(this);
		grid48.setOnClickListener(this);
		grid49.setOnClickListener(this);
		grid50.setOnClickListener(this);
		grid51.setOnClickListener(this);
		grid52.setOnClickListener(this);
		grid53.setOnClickListener(this);
		grid54.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onClick(View v) {
		// For example, a tap on grid50 sends GridSelectorCode 50 to MainActivity; the key must
		// match the one the activity reads.
		switch (v.getId()) {
		case R.id.grid46:
			// getActivity() supplies the Context, which is available only while the fragment is
			// attached.
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 46);
			startActivity(intent);
			break;
		case R.id.grid47:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 47);
			startActivity(intent);
			break;
		case R.id.grid48:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 48);
			startActivity(intent);
			break;
		case R.id.grid49:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 49);
			startActivity(intent);
			break;
		case R.id.grid50:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 50);
			startActivity(intent);
			break;
		case R.id.grid51:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 51);
			startActivity(intent);
			break;
		case R.id.grid52:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 52);
			startActivity(intent);
			break;
		case R.id.grid53:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 53);
			startActivity(intent);
			break;
		case R.id.grid54:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 54);
			startActivity(intent);
			break;	
		// Clicks from views whose ids are not listed start nothing.
		default:
			break;
		}
	}

}
