/*
 * Offers the first page of nine collage grid choices and opens MainActivity with the number of the
 * chosen grid. onCreateView inflates layout_one, looks up the buttons grid1 through grid9 and sets
 * this fragment as the listener on each. onClick maps the clicked view's id to a code from 1 to 9
 * and sends it under the extra key GridSelectorCode. The intent field is the only state, and every
 * click overwrites it.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalvaria.cute.girl.photo.collage.R;

public final class LayoutOneGridFragment extends Fragment implements View.OnClickListener{

	/**
	 * Holds the latest launch intent; each click replaces it, and nothing in this class reads it
	 * afterwards.
	 */
	private Intent intent;

	/**
	 * The return type is the general Fragment rather than this class; no arguments Bundle is set.
	 */
	public static Fragment newInstance() {
		return new LayoutOneGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating without a parent drops the root's XML layout params; the root has to be a
		// ViewGroup for the cast.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_one,null);

		// A null result from any lookup, meaning the id is missing from layout_one, makes the
		// matching setOnClickListener line throw NullPointerException.
		final ImageButton grid1 = (ImageButton) layout.findViewById(R.id.grid1);
		final ImageButton grid2 = (ImageButton) layout.findViewById(R.id.grid2);
		final ImageButton grid3 = (ImageButton) layout.findViewById(R.id.grid3);
		final ImageButton grid4 = (ImageButton) layout.findViewById(R.id.grid4);
		final ImageButton grid5 = (ImageButton) layout.findViewById(R.id.grid5);
		final ImageButton grid6 = (ImageButton) layout.findViewById(R.id.grid6);
		final ImageButton grid7 = (ImageButton) layout.findViewById(R.id.grid7);
		final ImageButton grid8 = (ImageButton) layout.findViewById(R.id.grid8);
		final ImageButton grid9 = (ImageButton) layout.findViewById(R.id.grid9);

		// Every button reports to this fragment, so all taps funnel into onClick.
		grid1.setOnClickListener(this);
		grid2.setOnClickListener(this);
		grid3.setOnClickListener(this);
		grid4.setOnClickListener(this);
		grid5.setOnClickListener(this);
		grid6.setOnClickListener(this);
		grid7.setOnClickListener(this);
		grid8.setOnClickListener(this);
		grid9.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onClick(View v) {
		// The switch turns a view id into its code; for example, grid7 starts MainActivity with
		// GridSelectorCode 7. The key string must match the one read on the receiving side.
		switch (v.getId()) {
		case R.id.grid1:
			// getActivity() is the Context for the intent and is null if the fragment has been
			// detached.
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 1);
			startActivity(intent);
			break;
		case R.id.grid2:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 2);
			startActivity(intent);
			break;
		case R.id.grid3:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 3);
			startActivity(intent);
			break;
		case R.id.grid4:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 4);
			startActivity(intent);
			break;
		case R.id.grid5:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 5);
			startActivity(intent);
			break;
		case R.id.grid6:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 6);
			startActivity(intent);
			break;
		case R.id.grid7:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 7);
			startActivity(intent);
			break;
		case R.id.grid8:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 8);
			startActivity(intent);
			break;	
		case R.id.grid9:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 9);
			startActivity(intent);
			break;	
		// An id not named above starts nothing.
		default:
			break;
		}
	}

}
