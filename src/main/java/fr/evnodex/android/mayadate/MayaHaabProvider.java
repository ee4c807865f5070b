/*
 * Home-screen widget that shows today's Haab day and month as glyph images. For each widget id
 * given to onUpdate, it computes the date from the current clock, fills a RemoteViews, and pushes
 * it. A tap on the detail button opens MayaHaabDetailActivity. The date shown changes only when
 * the system calls onUpdate again.
 */
package fr.evnodex.android.mayadate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MayaHaabProvider extends AppWidgetProvider 
{

	private static final String TAG = "MayaHaabProvider";
	/**
	 * Smaller 36x56 digit glyphs, indexed by Haab day 0..19.
	 */
	private int[] numberIcons = { R.drawable.glyph_digit0_36x56, R.drawable.glyph_digit1_36x56, R.drawable.glyph_digit2_36x56, R.drawable.glyph_digit3_36x56,
			R.drawable.glyph_digit4_36x56, R.drawable.glyph_digit5_36x56, R.drawable.glyph_digit6_36x56, R.drawable.glyph_digit7_36x56,
			R.drawable.glyph_digit8_36x56, R.drawable.glyph_digit9_36x56, R.drawable.glyph_digit10_36x56, R.drawable.glyph_digit11_36x56,
			R.drawable.glyph_digit12_36x56, R.drawable.glyph_digit13_36x56, R.drawable.glyph_digit14_36x56, R.drawable.glyph_digit15_36x56,
			R.drawable.glyph_digit16_36x56, R.drawable.glyph_digit17_36x56, R.drawable.glyph_digit18_36x56, R.drawable.glyph_digit19_36x56};

	/**
	 * Smaller month glyphs, indexed by Haab month - 1.
	 */
	private int[] monthIcons = { R.drawable.pop_56x56, R.drawable.wo_56x56, R.drawable.sip_56x56, R.drawable.sotz_56x56, 
			R.drawable.sek_56x56, R.drawable.xul_56x56, R.drawable.yaxkin_56x56, R.drawable.mol_56x56, 
			R.drawable.chen_56x56, R.drawable.yax_56x56, R.drawable.sak_56x56, R.drawable.keh_56x56, 
			R.drawable.mak_56x56, R.drawable.kankin_56x56, R.drawable.muwan_56x56, R.drawable.pax_56x56, 
			R.drawable.kayab_56x56, R.drawable.kumku_56x56, R.drawable.wayeb_56x56 };

	/**
	 * Builds a fresh MayaDate per widget, so each one shows the date at the moment it is updated.
	 */
	private void updateWidget(Context context,  AppWidgetManager appWidgetManager, int appWidgetId) 
	{
		// Compute the Maya Haab date
		MayaDate mayaDate = new MayaDate();

		// Format for display
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.haab_widget_layout);
		// d is 0..19 and m is 1..19, matching the two tables.
		int d = (int)(mayaDate.getHaabDay());
		int m = (int)(mayaDate.getHaabMonth());
		updateViews.setImageViewResource(R.id.haabDayImageView, numberIcons[d]);
		updateViews.setImageViewResource(R.id.haabMonthImageView, monthIcons[m-1]);

		// Build an intent to launch the detail activity
		Intent configIntent = new Intent(context, MayaHaabDetailActivity.class);
		// Request code 0 and flags 0, so every widget gets an equivalent intent for the same
		// activity.
		PendingIntent pendingConfigIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
		updateViews.setOnClickPendingIntent(R.id.haabDetailButton, pendingConfigIntent);
		// Nothing changes on screen until this call.
		appWidgetManager.updateAppWidget(appWidgetId, updateViews);

	}

	/**
	 * Updates every id passed in; an empty array does nothing.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		// Update each of the widgets
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; ++i) 
		{
			int appWidgetId = appWidgetIds[i];
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}
}
