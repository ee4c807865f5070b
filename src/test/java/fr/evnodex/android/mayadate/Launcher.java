package fr.evnodex.android.mayadate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, with Robolectric in Android's part: each date screen that the
 * manifest lists, its picker set to the date given with -Ddate=YYYY-MM-DD (today without it), then
 * prints what the screen shows. Not named like a test, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		String date = System.getProperty("date", "");
		LocalDate day = date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
		show(pick(MayaLongDateDetailActivity.class, R.id.longDateDatePicker, day),
				R.id.baktunImageView, R.id.katunImageView, R.id.tunImageView, R.id.winalImageView, R.id.kinImageView,
				R.id.baktunTextView, R.id.katunTextView, R.id.tunTextView, R.id.winalTextView, R.id.kinTextView,
				R.id.longCountTextView);
		show(pick(MayaHaabDetailActivity.class, R.id.haabDatePicker, day),
				R.id.haabDayImageView, R.id.haabMonthImageView, R.id.haabDateTextView);
		show(pick(MayaTzolkinDetailActivity.class, R.id.tzolkinDatePicker, day),
				R.id.tzolkinDayImageView, R.id.tzolkinMonthImageView, R.id.tzolkinDateTextView);
	}

	/** Starts a date screen and picks the day on its picker, as a user does. */
	static Activity pick(Class<? extends Activity> screen, int pickerId, LocalDate day) {
		// A device's clock shows today; Robolectric's starts on 1970-01-01.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		((DatePicker)activity.findViewById(pickerId)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		System.out.println(activity.getTitle() + ", " + day + ":");
		return activity;
	}

	private static void show(Activity activity, int... viewIds) {
		for (int id : viewIds) {
			View view = activity.findViewById(id);
			CharSequence shown = view instanceof TextView ? ((TextView)view).getText() : glyph((ImageView)view);
			System.out.println("  " + activity.getResources().getResourceEntryName(id) + ": " + shown);
		}
	}

	/** The name of the drawable that an image view shows. */
	static String glyph(ImageView view) {
		return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
