/*
 * Shows a page of nine image buttons and, when one is tapped, opens MainActivity with an integer
 * extra under the key "GridSelectorCode". The value of that extra is taken from the button's id
 * and runs from 19 to 27. onCreateView inflates the layout and registers this fragment as the
 * click listener of every button. onClick then maps the clicked view's id to its code.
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

@SuppressLint("NewApi") public final class LayoutThreeFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Holds the most recent Intent built in onClick; each tap replaces it, and nothing else reads
	 * it.
	 */
	private Intent intent;
	
	/**
	 * Factory called by the pager adapter; it passes no arguments bundle because this page's codes
	 * are fixed in onClick.
	 */
	public static LayoutThreeFragment newInstance(){
		return new LayoutThreeFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with no parent, so the detached root is returned and the framework attaches it
		// to the container.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_three, null );
		
		// Each lookup expects layout_three to hold this id as an ImageButton; if the id is absent,
		// findViewById gives null and the setOnClickListener call below throws.
		ImageButton grid19 = (ImageButton) rootView.findViewById(R.id.grid19);
		ImageButton grid20 = (ImageButton) rootView.findViewById(R.id.grid20);
		ImageButton grid21 = (ImageButton) rootView.findViewById(R.id.grid21);
		ImageButton grid22 = (ImageButton) rootView.findViewById(R.id.grid22);
		ImageButton grid23 = (ImageButton) rootView.findViewById(R.id.grid23);
		ImageButton grid24 = (ImageButton) rootView.findViewById(R.id.grid24);
		ImageButton grid25 = (ImageButton) rootView.findViewById(R.id.grid25);
		ImageButton grid26 = (ImageButton) rootView.findViewById(R.id.grid26);
		ImageButton grid27 = (ImageButton) rootView.findViewById(R.id.grid27);
		
		// One shared listener serves all nine buttons; onClick tells them apart by view id.
		grid19.setOnClickListener(this);
		grid20.setOnClickListener(this);
		grid21.setOnClickListener(this);
		grid22.setOnClickListener(this);
		grid23.setOnClickListener(this);
		grid24.setOnClickListener(this);
		grid25.setOnClickListener(this);
		grid26.setOnClickListener(this);
		grid27.setOnClickListener(this);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each case sends the number in its id: a tap on grid23 starts MainActivity with
		// GridSelectorCode 23. An id with no case does nothing.
		switch( v.getId()){
	
		case R.id.grid19:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 19);
			startActivity(intent);
			break;
			
		case R.id.grid20:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 20);
			startActivity(intent);
			break;
			
		case R.id.grid21:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 21);
			startActivity(intent);
			break;
			
		case R.id.grid22:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 22);
			startActivity(intent);
			break;
			
		case R.id.grid23:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 23);
			startActivity(intent);
			break;
			
		case R.id.grid24:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 24);
			startActivity(intent);
			break;
			
		case R.id.grid25:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 25);
			startActivity(intent);
			break;
			
		case R.id.grid26:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 26);
			startActivity(intent);
			break;
			
		case R.id.grid27:
			intent = new Intent(getActivity(),MainActivity.class);
			intent.putExtra("GridSelectorCode", 27);
			startActivity(intent);
			break;
			
		
		}
		
	}
}
