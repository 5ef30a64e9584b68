/*
 * Shows a page of nine collage grid choices and opens MainActivity with the number of the chosen
 * grid. onCreateView inflates layout_four, finds the buttons grid28 through grid36 and registers
 * this fragment as the click listener of each. onClick then maps the clicked view's id to a code
 * from 28 to 36 and puts it in the launch intent under GridSelectorCode. The intent field is the
 * only state, and it is rebuilt on every click.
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
 * NewApi lint warnings are suppressed across the class, so newer-API calls made here go
 * unreported.
 */
@SuppressLint("NewApi")
public final class LayoutFourGridFragment extends Fragment implements View.OnClickListener{

	/**
	 * The last intent built by onClick; it is replaced on each tap and is not read again after the
	 * activity starts.
	 */
	private Intent intent;

	/**
	 * Returns a plain instance; nothing is passed in, because the choices come entirely from
	 * layout_four.
	 */
	public static LayoutFourGridFragment newInstance() {
		return new LayoutFourGridFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With a null parent, root layout params from the XML are ignored, and the root must be a
		// ViewGroup for the cast to succeed.
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_four,null);

		// If an id is absent from layout_four, findViewById returns null, and the
		// setOnClickListener call below throws NullPointerException.
		final ImageButton grid28 = (ImageButton) layout.findViewById(R.id.grid28);
		final ImageButton grid29 = (ImageButton) layout.findViewById(R.id.grid29);
		final ImageButton grid30 = (ImageButton) layout.findViewById(R.id.grid30);
		final ImageButton grid31 = (ImageButton) layout.findViewById(R.id.grid31);
		final ImageButton grid32 = (ImageButton) layout.findViewById(R.id.grid32);
		final ImageButton grid33 = (ImageButton) layout.findViewById(R.id.grid33);
		final ImageButton grid34 = (ImageButton) layout.findViewById(R.id.grid34);
		final ImageButton grid35 = (ImageButton) layout.findViewById(R.id.grid35);
		final ImageButton grid36 = (ImageButton) layout.findViewById(R.id.grid36);

		// One listener for all nine buttons means onClick has to tell them apart by view id.
		grid28.setOnClickListener(this);
		grid29.setOnClickListener(this);
		grid30.setOnClickListener(this);
		grid31.setOnClickListener(this);
		grid32.setOnClickListener(this);
		grid33.setOnClickListener(this);
		grid34.setOnClickListener(this);
		grid35.setOnClickListener(this);
		grid36.setOnClickListener(this);

		return layout;
	}

	@Override
	public void onClick(View v) {
		// The id selects the code; for example, a tap on grid33 sends GridSelectorCode 33.
		// Renumbering a case changes which grid MainActivity is told to use.
		switch (v.getId()) {
		case R.id.grid28:
			// getActivity() must be non-null here, which holds only while the fragment is attached
			// to its activity.
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 28);
			startActivity(intent);
			break;
		case R.id.grid29:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 29);
			startActivity(intent);
			break;
		case R.id.grid30:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 30);
			startActivity(intent);
			break;
		case R.id.grid31:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 31);
			startActivity(intent);
			break;
		case R.id.grid32:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 32);
			startActivity(intent);
			break;
		case R.id.grid33:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 33);
			startActivity(intent);
			break;
		case R.id.grid34:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 34);
			startActivity(intent);
			break;
		case R.id.grid35:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 35);
			startActivity(intent);
			break;	
		case R.id.grid36:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 36);
			startActivity(intent);
			break;	
		// Clicks from views whose ids are not listed are ignored.
		default:
			break;
		}
	}

}
