/*
 * Shows a page of nine image buttons and, when one is tapped, opens MainActivity with an integer
 * "GridSelectorCode" extra from 10 to 18. This continues the numbering of the third page, which
 * covers 19 to 27. onCreateView inflates layout_two and registers the fragment itself as the
 * listener of each button. onClick turns the clicked view's id into the matching code before
 * starting the activity.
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

@SuppressLint("NewApi") public final class LayoutTwoFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Reassigned on every tap, so only the Intent from the last click stays here.
	 */
	private Intent intent;
	
	/**
	 * No-argument factory used by the pager adapter for position 1; no bundle is needed because
	 * the codes live in onClick.
	 */
	public static LayoutTwoFragment newInstance(){
		return new LayoutTwoFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A null parent means the root view is returned unattached and the framework adds it to
		// the container.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.layout_two, null );
		
		// Every id must exist in layout_two as an ImageButton; a null result would throw when the
		// listener is set below.
		ImageButton grid10 = (ImageButton) rootView.findViewById(R.id.grid10);
		ImageButton grid11 = (ImageButton) rootView.findViewById(R.id.grid11);
		ImageButton grid12 = (ImageButton) rootView.findViewById(R.id.grid12);
		ImageButton grid13 = (ImageButton) rootView.findViewById(R.id.grid13);
		ImageButton grid14 = (ImageButton) rootView.findViewById(R.id.grid14);
		ImageButton grid15 = (ImageButton) rootView.findViewById(R.id.grid15);
		ImageButton grid16 = (ImageButton) rootView.findViewById(R.id.grid16);
		ImageButton grid17 = (ImageButton) rootView.findViewById(R.id.grid17);
		ImageButton grid18 = (ImageButton) rootView.findViewById(R.id.grid18);
		
		// All nine buttons share this fragment as their listener, so onClick must tell them apart
		// by id.
		grid10.setOnClickListener(this);
		grid11.setOnClickListener(this);
		grid12.setOnClickListener(this);
		grid13.setOnClickListener(this);
		grid14.setOnClickListener(this);
		grid15.setOnClickListener(this);
		grid16.setOnClickListener(this);
		grid17.setOnClickListener(this);
		grid18.setOnClickListener(this);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		
		// The code equals the digits in the id: grid14 gives GridSelectorCode 14. Views whose id
		// has no case are ignored.
		switch( v.getId()){
		
		case R.id.grid10:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 10);
			startActivity(intent);
			break;
			
		case R.id.grid11:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 11);
			startActivity(intent);
			break;
			
		case R.id.grid12:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 12);
			startActivity(intent);
			break;
			
		case R.id.grid13:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 13);
			startActivity(intent);
			break;
			
		case R.id.grid14:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 14);
			startActivity(intent);
			break;
			
		case R.id.grid15:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 15);
			startActivity(intent);
			break;
			
		case R.id.grid16:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 16);
			startActivity(intent);
			break;
			
		case R.id.grid17:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 17);
			startActivity(intent);
			break;
			
		case R.id.grid18:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 18);
			startActivity(intent);
			break;
		
		}

	}
}
