/*
 * Starts HomeActivity from the package's launcher intent and saves its screen, then clicks a grid
 * button, a button on the last pager page, the fancy button and the free button, checking each
 * time the started activity's class and its GridSelectorCode extra.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalvaria.cute.girl.photo.collage.collage.maker.HomeActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage.Fc_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher intent opens HomeActivity (its screen goes to target/screens/home.png),
 * whose pages and buttons open the editors.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensHomeWhosePagesAndButtonsStartTheEditors() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent is used so HomeActivity starts with the intent a device
		// would hand it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		assertTrue(Screens.save(home, "home").length() > 0);

		home.findViewById(R.id.grid5).performClick();
		assertGridCode(home, MainActivity.class, 5);

		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// Seven pages, so index 6 is the last; setCurrentItem without smooth scroll, then idling
		// the main looper lets that page lay out so grid63 can be found.
		assertEquals(7, pager.getAdapter().getCount());
		pager.setCurrentItem(6, false);
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.grid63).performClick();
		assertGridCode(home, MainActivity.class, 63);

		home.findViewById(R.id.btn_fancy).performClick();
		// The fancy button is expected to open the grid editor with code 101.
		assertGridCode(home, MainActivity.class, 101);

		home.findViewById(R.id.btn_free).performClick();
		// -1 is also getIntExtra's default in assertGridCode, so the free collage's intent passes
		// with no code at all or with -1.
		assertGridCode(home, Fc_MainActivity.class, -1);
	}

	private static void assertGridCode(HomeActivity home, Class<?> activity, int code) {
		// Each click is read back as the next started activity, so the checks must follow the
		// clicks in order.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(activity.getName(), started.getComponent().getClassName());
		assertEquals(code, started.getIntExtra("GridSelectorCode", -1));
	}
}
