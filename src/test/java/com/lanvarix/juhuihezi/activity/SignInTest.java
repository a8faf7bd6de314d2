package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvarix.juhuihezi.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	@Test
	public void qqSignInOpensMainScreen() {
		final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		activity.qqLogin.performClick();
		TestSupport.waitFor("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).peekNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
	}
}
