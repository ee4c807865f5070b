/*
 * Picks 21 December 2012 on the tzolkin screen and checks the text 4 AHAU. It also checks the
 * digit glyph for 4 in the day view and the AHAU glyph in tzolkinMonthImageView.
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
public class MayaTzolkinDetailActivityTest {

	@Test
	public void pickingADateShowsItsTzolkinNumberAndDaySign() {
		Activity screen = Launcher.pick(MayaTzolkinDetailActivity.class, R.id.tzolkinDatePicker, LocalDate.of(2012, 12, 21));

		assertEquals("4 AHAU", ((TextView)screen.findViewById(R.id.tzolkinDateTextView)).getText().toString());
		assertEquals("glyph_digit4_54x84", Launcher.glyph((ImageView)screen.findViewById(R.id.tzolkinDayImageView)));
		assertEquals("d20_ahau_84x84", Launcher.glyph((ImageView)screen.findViewById(R.id.tzolkinMonthImageView)));
	}
}
