/*
 * Runs LaunchActivity through its full setup under Robolectric and checks that both sign-in
 * buttons end up on screen with click handlers attached.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Test
	public void opensWithBothSignInButtonsBound() {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// isShown is true only when the view and all of its ancestors are visible.
		assertTrue(activity.qqLogin.isShown() && activity.qqLogin.hasOnClickListeners());
		assertTrue(activity.weiboLogin.isShown() && activity.weiboLogin.hasOnClickListeners());
	}
}
