/*
 * Picks 21 December 2012 on the long count screen and checks the dotted long count and the five
 * labelled unit texts. It also checks the five digit glyphs: 13 for baktun and 0 for each lower
 * unit.
 */
package fr.evnodex.android.mayadate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MayaLongDateDetailActivityTest {

	@Test
	public void pickingADateShowsItsLongCount() {
		Activity screen = Launcher.pick(MayaLongDateDetailActivity.class, R.id.longDateDatePicker, LocalDate.of(2012, 12, 21));

		assertEquals("13.0.0.0.0", text(screen, R.id.longCountTextView));
		assertEquals("13 BAKTUN", text(screen, R.id.baktunTextView));
		assertEquals("0 KATUN", text(screen, R.id.katunTextView));
		assertEquals("0 TUN", text(screen, R.id.tunTextView));
		assertEquals("0 WINAL", text(screen, R.id.winalTextView));
		assertEquals("0 KIN", text(screen, R.id.kinTextView));
		assertEquals("glyph_digit13_54x84", Launcher.glyph((ImageView)screen.findViewById(R.id.baktunImageView)));
		// Every unit below baktun is zero on this day, so one loop checks all four glyphs.
		for (int id : new int[] { R.id.katunImageView, R.id.tunImageView, R.id.winalImageView, R.id.kinImageView }) {
			assertEquals("glyph_digit0_54x84", Launcher.glyph((ImageView)screen.findViewById(id)));
		}
	}

	/**
	 * Reads a view's text as a String so that it compares equal to the expected literal.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView)screen.findViewById(id)).getText().toString();
	}
}
