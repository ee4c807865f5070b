/*
 * Adds each of the three home-screen widgets, compares its glyphs with those that its date screen
 * shows for today, and taps its button to check which screen starts. It also reads the manifest to
 * check that each widget provider's info names the expected layout. Launcher.widget adds the
 * widget and Launcher.pick sets the screen's picker. Launcher.glyph names the drawable behind an
 * image view, and Launcher.opens taps a button and reports the next started activity.
 */
package fr.evnodex.android.mayadate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.ImageView;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widgets: today's glyphs, as the date screens show them, and a tap to the screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * Adds the widget, checks that each glyph is the one that its date screen shows for today, in
	 * the widget's size, then taps its button.
	 */
	private static void assertShowsTodayAndOpens(Class<? extends AppWidgetProvider> provider, int layoutId, int buttonId,
			Class<? extends Activity> screenClass, int pickerId, int[] widgetGlyphs, int[] screenGlyphs) {
		// The screen's picker is set to today, so its glyphs are the reference that the widget
		// must match.
		View widget = Launcher.widget(provider, layoutId);
		Activity screen = Launcher.pick(screenClass, pickerId, LocalDate.now());
		// The two id arrays are paired by position, so their orders must match, and screenGlyphs
		// needs at least as many entries as widgetGlyphs.
		for (int i = 0; i < widgetGlyphs.length; i++) {
			String today = Launcher.glyph((ImageView)screen.findViewById(screenGlyphs[i]));
			// Widget glyphs are smaller copies of the same drawables: digit glyphs go from _54x84
			// to _36x56 and square glyphs from _84x84 to _56x56. For example, glyph_digit3_54x84
			// becomes glyph_digit3_36x56.
			assertEquals(today.replace("_54x84", "_36x56").replace("_84x84", "_56x56"),
					Launcher.glyph((ImageView)widget.findViewById(widgetGlyphs[i])));
		}
		// The button must start the widget's own date screen, compared by fully qualified class
		// name.
		assertEquals(screenClass.getName(), Launcher.opens(widget.findViewById(buttonId)));
	}

	@Test
	public void longDateWidgetShowsTodayAndOpensTheLongCountScreen() {
		assertShowsTodayAndOpens(MayaLongDateProvider.class, R.layout.long_date_widget_layout, R.id.longDateDetailButton,
				MayaLongDateDetailActivity.class, R.id.longDateDatePicker,
				new int[] { R.id.baktunNumberImageView, R.id.katunNumberImageView, R.id.tunNumberImageView,
						R.id.winalNumberImageView, R.id.kinNumberImageView },
				new int[] { R.id.baktunImageView, R.id.katunImageView, R.id.tunImageView, R.id.winalImageView, R.id.kinImageView });
	}

	@Test
	public void haabWidgetShowsTodayAndOpensTheHaabScreen() {
		assertShowsTodayAndOpens(MayaHaabProvider.class, R.layout.haab_widget_layout, R.id.haabDetailButton,
				MayaHaabDetailActivity.class, R.id.haabDatePicker,
				new int[] { R.id.haabDayImageView, R.id.haabMonthImageView },
				new int[] { R.id.haabDayImageView, R.id.haabMonthImageView });
	}

	@Test
	public void tzolkinWidgetShowsTodayAndOpensTheTzolkinScreen() {
		assertShowsTodayAndOpens(MayaTzolkinProvider.class, R.layout.tzolkin_widget_layout, R.id.tzolkinDetailButton,
				MayaTzolkinDetailActivity.class, R.id.tzolkinDatePicker,
				new int[] { R.id.tzolkinDayImageView, R.id.tzolkinMonthImageView },
				new int[] { R.id.tzolkinDayImageView, R.id.tzolkinMonthImageView });
	}

	@Test
	public void manifestRegistersTheThreeProvidersWithTheirWidgetInfo() throws Exception {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		Map<String, Integer> layouts = new TreeMap<>();
		// Every receiver that handles the widget update broadcast counts as a widget provider
		// here, and GET_META_DATA is required for metaData to be filled in.
		for (ResolveInfo receiver : packages.queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), PackageManager.GET_META_DATA)) {
			// The provider meta-data holds the resource id of the widget info XML.
			int info = receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
			XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(info);
			// The two next calls move the parser onto the root element, which the assertion
			// requires to be appwidget-provider.
			parser.next();
			parser.next();
			assertEquals("appwidget-provider", parser.getName());
			// initialLayout is read as a resource id in the android namespace. An absent attribute
			// yields 0, which fails the comparison below.
			layouts.put(receiver.activityInfo.name,
					parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
		}

		// Map equality fails on any extra, missing or mismatched provider, and TreeMap keeps a
		// failure message sorted by class name.
		Map<String, Integer> expected = new TreeMap<>();
		expected.put(MayaLongDateProvider.class.getName(), R.layout.long_date_widget_layout);
		expected.put(MayaHaabProvider.class.getName(), R.layout.haab_widget_layout);
		expected.put(MayaTzolkinProvider.class.getName(), R.layout.tzolkin_widget_layout);
		assertEquals(expected, layouts);
	}
}
