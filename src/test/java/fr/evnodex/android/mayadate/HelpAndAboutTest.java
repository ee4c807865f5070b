/*
 * Checks, for each of the three date screens, that the help button and the help menu item both
 * open a Help dialog whose web view loads that screen's bundled help page, and that the About menu
 * item opens an About dialog with plain text. Each test starts every screen in SCREENS through
 * start. It then reads the newest dialog from Robolectric's shadow, so each action must be checked
 * before the next action opens another dialog.
 */
package fr.evnodex.android.mayadate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Help and About on each of the three date screens. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

	/**
	 * Help URLs must begin with this prefix, and stripping it leaves the path that
	 * AssetManager.open expects.
	 */
	private static final String ASSET_URL = "file:///android_asset/";

	/** Each screen with its help button and the help page that it loads. */
	private static final List<Object[]> SCREENS = Arrays.asList(
			new Object[] { MayaLongDateDetailActivity.class, R.id.helpButton, R.string.long_date_help_url },
			new Object[] { MayaHaabDetailActivity.class, R.id.haabHelpButton, R.string.haab_help_url },
			new Object[] { MayaTzolkinDetailActivity.class, R.id.tzolkinHelpButton, R.string.tzolkin_help_url });

	@SuppressWarnings("unchecked")
	private static Activity start(Object[] screen) {
		// A row's first element is the activity class, and the cast is unchecked because rows are
		// Object[]. setup takes the activity through create, start and resume, so its views and
		// options menu exist before the test touches them.
		return Robolectric.buildActivity((Class<? extends Activity>)screen[0]).setup().get();
	}

	@Test
	public void helpButtonAndMenuItemShowTheScreensHelpPage() throws Exception {
		for (Object[] screen : SCREENS) {
			Activity activity = start(screen);
			String url = activity.getString((Integer)screen[2]);
			assertTrue(url.startsWith(ASSET_URL));
			// Opening the page through the asset manager proves that the URL names a real bundled
			// file and not just a well-formed string.
			try (InputStream page = activity.getAssets().open(url.substring(ASSET_URL.length()))) {
				assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Pick a date"));
			}

			activity.findViewById((Integer)screen[1]).performClick();
			assertHelpDialog(url);
			// performIdentifierAction returns true only when the options menu has an item with
			// that id and the item is handled.
			assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.help, 0));
			assertHelpDialog(url);
		}
	}

	/**
	 * Checks the title, icon and loaded URL of the dialog that was just opened, then dismisses it
	 * before the next action opens another.
	 */
	private static void assertHelpDialog(String url) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Help", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.ic_help, shadowOf(dialog).getIconId());
		assertEquals(url, shadowOf((WebView)shadowOf(dialog).getView()).getLastLoadedUrl());
		dialog.dismiss();
	}

	@Test
	public void aboutMenuItemShowsTheAboutTextAndCredits() {
		for (Object[] screen : SCREENS) {
			Activity activity = start(screen);
			assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.about, 0));

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("About", shadowOf(dialog).getTitle().toString());
			assertEquals(R.drawable.ic_about, shadowOf(dialog).getIconId());
			String message = shadowOf(dialog).getMessage().toString();
			assertTrue(message, message.startsWith("Maya Date shows a date"));
			assertTrue(message, message.contains("GMT correlation"));
			// Rejects a message that still shows raw paragraph tags.
			assertTrue(message, !message.contains("<p>"));
		}
	}
}
