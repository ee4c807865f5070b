package fr.evnodex.android.mayadate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts the app as Android would, with Robolectric in Android's part: each date screen that the
 * manifest lists, its picker set to the date given with -Ddate=YYYY-MM-DD (today without it), and
 * each home-screen widget, then prints what each shows and the screen that a widget's tap opens.
 * Not named like a test, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		// An empty property means today. LocalDate.parse throws on anything but ISO YYYY-MM-DD.
		String date = System.getProperty("date", "");
		LocalDate day = date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
		show(pick(MayaLongDateDetailActivity.class, R.id.longDateDatePicker, day).getWindow().getDecorView(),
				R.id.baktunImageView, R.id.katunImageView, R.id.tunImageView, R.id.winalImageView, R.id.kinImageView,
				R.id.baktunTextView, R.id.katunTextView, R.id.tunTextView, R.id.winalTextView, R.id.kinTextView,
				R.id.longCountTextView);
		show(pick(MayaHaabDetailActivity.class, R.id.haabDatePicker, day).getWindow().getDecorView(),
				R.id.haabDayImageView, R.id.haabMonthImageView, R.id.haabDateTextView);
		show(pick(MayaTzolkinDetailActivity.class, R.id.tzolkinDatePicker, day).getWindow().getDecorView(),
				R.id.tzolkinDayImageView, R.id.tzolkinMonthImageView, R.id.tzolkinDateTextView);
		show(widget(MayaLongDateProvider.class, R.layout.long_date_widget_layout),
				R.id.baktunNumberImageView, R.id.katunNumberImageView, R.id.tunNumberImageView, R.id.winalNumberImageView,
				R.id.kinNumberImageView, R.id.longDateDetailButton);
		show(widget(MayaHaabProvider.class, R.layout.haab_widget_layout),
				R.id.haabDayImageView, R.id.haabMonthImageView, R.id.haabDetailButton);
		show(widget(MayaTzolkinProvider.class, R.layout.tzolkin_widget_layout),
				R.id.tzolkinDayImageView, R.id.tzolkinMonthImageView, R.id.tzolkinDetailButton);
	}

	/** Starts a date screen and picks the day on its picker, as a user does. */
	static Activity pick(Class<? extends Activity> screen, int pickerId, LocalDate day) {
		// A device's clock shows today; Robolectric's starts on 1970-01-01.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// DatePicker months run 0 to 11, so 2012-12-21 is passed on as (2012, 11, 21).
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		((DatePicker)activity.findViewById(pickerId)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		System.out.println(activity.getTitle() + ", " + day + ":");
		return activity;
	}

	/** Adds a widget to the home screen, as a home screen app does, and returns its views. */
	static View widget(Class<? extends AppWidgetProvider> provider, int layoutId) {
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// A widget takes no date and always shows the clock's today, whatever -Ddate says.
		System.out.println(provider.getSimpleName() + " widget, " + LocalDate.now() + ":");
		// createWidget makes a new widget id for this provider and layout. getViewFor returns the
		// views that the provider set for it.
		return home.getViewFor(home.createWidget(provider, layoutId));
	}

	/** Taps a button and returns the name of the screen that it starts. */
	static String opens(View button) {
		button.performClick();
		// Robolectric records started activities without starting them. Each call takes the next
		// one, so a tap that starts nothing ends in a NullPointerException here.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	private static void show(View root, int... viewIds) {
		for (int id : viewIds) {
			View view = root.findViewById(id);
			// Button extends TextView, so it must be tested first, or a button would print its
			// label. Any other view fails the ImageView cast.
			CharSequence shown = view instanceof Button ? "opens " + opens(view)
					: view instanceof TextView ? ((TextView)view).getText() : glyph((ImageView)view);
			System.out.println("  " + root.getResources().getResourceEntryName(id) + ": " + shown);
		}
	}

	/** The name of the drawable that an image view shows. */
	static String glyph(ImageView view) {
		// Robolectric records the resource that a drawable came from. Its entry name, such as
		// glyph_digit3_54x84, is what the tests compare.
		return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
