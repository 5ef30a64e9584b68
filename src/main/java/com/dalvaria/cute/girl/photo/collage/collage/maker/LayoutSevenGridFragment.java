/*
 * Shows a page of nine collage grid choices and opens MainActivity with the number of the chosen
 * grid. onCreateView inflates layout_seven, finds the buttons grid55 through grid63 and registers
 * this fragment as the click listener of every one. onClick then converts the clicked view's id
 * into a code from 55 to 63 and passes it under GridSelectorCode. The intent field is the only
 * state, and each click overwrites it.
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
 * Suppressing NewApi for the class hides lint warnings about calls that need a higher API level
 * than the minimum.
 */
@SuppressLint("NewApi")
public final class LayoutSevenGridFragment extends Fragment implements View.OnClickListener{

	/**
	 * The last launch intent built; each tap replaces it, and it is never read back in this class.
	 */
	private Intent intent;

	/**
	 * A no-argument factory; the fragment needs no Bundle, since layout_seven defines all nine
	 * choices.
	 */
	public static LayoutSevenGridFragment newInstance() {
		return new LayoutSevenGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A null parent means layout params on the XML root are not applied; the root must be a
		// ViewGroup for the cast.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_seven,null);

		// Every id must exist in layout_seven; otherwise findViewById returns null and the
		// setOnClickListener line for it throws NullPointerException.
		final ImageButton grid55 = (ImageButton) layout.findViewById(R.id.grid55);
		final ImageButton grid56 = (ImageButton) layout.findViewById(R.id.grid56);
		final ImageButton grid57 = (ImageButton) layout.findViewById(R.id.grid57);
		final ImageButton grid58 = (ImageButton) layout.findViewById(R.id.grid58);
		final ImageButton grid59 = (ImageButton) layout.findViewById(R.id.grid59);
		final ImageButton grid60 = (ImageButton) layout.findViewById(R.id.grid60);
		final ImageButton grid61 = (ImageButton) layout.findViewById(R.id.grid61);
		final ImageButton grid62 = (ImageButton) layout.findViewById(R.id.grid62);
		final ImageButton grid63 = (ImageButton) layout.findViewById(R.id.grid63);

		// Routing all nine buttons to this fragment makes onClick the single point where a tap
		// becomes a code.
		grid55.setOnClickListener(this);
		grid56.setOnClickListener(this);
		grid57.setOnClickListener(this);
		grid58.setOnClickListener(this);
		grid59.setOnClickListener(this);
		grid60.setOnClickListener(this);
		grid61.setOnClickListener(this);
		grid62.setOnClickListener(this);
		grid63.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onClick(View v) {
		// For example, a tap on grid60 builds an intent carrying GridSelectorCode 60; the code
		// always equals the number in the button's id.
		switch (v.getId()) {
		case R.id.grid55:
			// Requires an attached fragment, because getActivity() returns null once the fragment
			// is detached.
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 55);
			startActivity(intent);
			break;
		case R.id.grid56:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 56);
			startActivity(intent);
			break;
		case R.id.grid57:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 57);
			startActivity(intent);
			break;
		case R.id.grid58:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 58);
			startActivity(intent);
			break;
		case R.id.grid59:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 59);
			startActivity(intent);
			break;
		case R.id.grid60:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 60);
			startActivity(intent);
			break;
		case R.id.grid61:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 61);
			startActivity(intent);
			break;
		case R.id.grid62:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 62);
			startActivity(intent);
			break;	
		case R.id.grid63:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 63);
			startActivity(intent);
			break;	
		// Any other view id leaves the click unhandled.
		default:
			break;
		}
	}

}
