/*
 * Picks 21 December 2012 on the haab screen and checks that its text reads 3 KANKIN. It also
 * checks that the day view shows the digit glyph for 3 and the month view shows the KANKIN glyph.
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
public class MayaHaabDetailActivityTest {

	@Test
	public void pickingADateShowsItsHaabDayAndMonth() {
		Activity screen = Launcher.pick(MayaHaabDetailActivity.class, R.id.haabDatePicker, LocalDate.of(2012, 12, 21));

		assertEquals("3 KANKIN", ((TextView)screen.findViewById(R.id.haabDateTextView)).getText().toString());
		assertEquals("glyph_digit3_54x84", Launcher.glyph((ImageView)screen.findViewById(R.id.haabDayImageView)));
		assertEquals("kankin_84x84", Launcher.glyph((ImageView)screen.findViewById(R.id.haabMonthImageView)));
	}
}
