package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage.Fc_MainActivity;

/**
 * The start: pages of grid layouts to open in MainActivity, the fancy collage and the free
 * collage.
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The pages come from MainPagerAdapter, which takes the support fragment manager that
		// FragmentActivity supplies.
		pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

		findViewById(R.id.btn_fancy).setOnClickListener(this);
		findViewById(R.id.btn_free).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fancy:
			// Code 101 opens the first fancy layout and turns MainActivity's fancy mode on.
			Intent intent = new Intent(this, MainActivity.class);
			// The key must match the one MainActivity reads. 101 is also the code FancyAdapter's
			// position 0 maps to.
			intent.putExtra("GridSelectorCode", 101);
			startActivity(intent);
			break;
		case R.id.btn_free:
			// The free collage gets no extras.
			startActivity(new Intent(this, Fc_MainActivity.class));
			break;
		default:
			break;
		}
	}
}
