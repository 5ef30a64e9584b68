/*
 * Shows a page of nine collage grid choices and opens MainActivity with the number of the chosen
 * grid. onCreateView inflates layout_five, finds the buttons grid37 through grid45 and makes this
 * fragment the click listener for each one. onClick then turns the clicked view's id into a code
 * from 37 to 45 and passes it under the extra key GridSelectorCode. The intent field is the only
 * state, and every click overwrites it.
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
 * NewApi lint checks are switched off for the whole class, so calls above the minimum API level
 * are not flagged here.
 */
@SuppressLint("NewApi")
public final class LayoutFiveGridFragment extends Fragment implements View.OnClickListener{

	/**
	 * Holds the most recent launch intent; each click replaces it, and nothing in this class reads
	 * it after startActivity.
	 */
	private Intent intent;

	/**
	 * Creates an instance with no arguments Bundle; everything the page offers comes from the
	 * layout.
	 */
	public static LayoutFiveGridFragment newInstance() {
		return new LayoutFiveGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so layout params written on the XML root are not resolved
		// against container. The cast requires the layout's root to be a ViewGroup.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_five,null);

		// Each lookup expects its id in layout_five; a missing id yields null, and the matching
		// setOnClickListener call then throws NullPointerException.
		final ImageButton grid37 = (ImageButton) layout.findViewById(R.id.grid37);
		final ImageButton grid38 = (ImageButton) layout.findViewById(R.id.grid38);
		final ImageButton grid39 = (ImageButton) layout.findViewById(R.id.grid39);
		final ImageButton grid40 = (ImageButton) layout.findViewById(R.id.grid40);
		final ImageButton grid41 = (ImageButton) layout.findViewById(R.id.grid41);
		final ImageButton grid42 = (ImageButton) layout.findViewById(R.id.grid42);
		final ImageButton grid43 = (ImageButton) layout.findViewById(R.id.grid43);
		final ImageButton grid44 = (ImageButton) layout.findViewById(R.id.grid44);
		final ImageButton grid45 = (ImageButton) layout.findViewById(R.id.grid45);

		// Sharing this one listener across all nine buttons routes every tap into onClick, where
		// the view id picks the code.
		grid37.setOnClickListener(this);
		grid38.setOnClickListener(this);
		grid39.setOnClickListener(this);
		grid40.setOnClickListener(this);
		grid41.setOnClickListener(this);
		grid42.setOnClickListener(this);
		grid43.setOnClickListener(this);
		grid44.setOnClickListener(this);
		grid45.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onClick(View v) {
		// Each case pairs one button id with its number; for example, a tap on grid40 starts
		// MainActivity with GridSelectorCode 40. The receiving side must read the same key string.
		switch (v.getId()) {
		case R.id.grid37:
			// getActivity() supplies the Context, so a click must arrive while the fragment is
			// attached; once detached, it returns null.
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 37);
			startActivity(intent);
			break;
		case R.id.grid38:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 38);
			startActivity(intent);
			break;
		case R.id.grid39:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 39);
			startActivity(intent);
			break;
		case R.id.grid40:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 40);
			startActivity(intent);
			break;
		case R.id.grid41:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 41);
			startActivity(intent);
			break;
		case R.id.grid42:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 42);
			startActivity(intent);
			break;
		case R.id.grid43:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 43);
			startActivity(intent);
			break;
		case R.id.grid44:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 44);
			startActivity(intent);
			break;	
		case R.id.grid45:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 45);
			startActivity(intent);
			break;	
		// Ids that no case lists land here, and no activity starts.
		default:
			break;
		}
	}

}
