/*
 * Home-screen widget that shows today's five Long Count digits as glyph images. For each widget id
 * given to onUpdate, it builds a MayaDate from the current clock, sets the digit images in a
 * RemoteViews, attaches a tap intent for MayaLongDateDetailActivity, and pushes the views. The
 * display changes only when the system calls onUpdate again.
 */
package fr.evnodex.android.mayadate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MayaLongDateProvider extends AppWidgetProvider 
{
	private static final String TAG = "MayaLongDateProvider";

	/**
	 * Twenty 36x56 digit glyphs, indexed by each Long Count digit 0..19.
	 */
	private int[] numberIcons = { R.drawable.glyph_digit0_36x56, R.drawable.glyph_digit1_36x56, R.drawable.glyph_digit2_36x56, R.drawable.glyph_digit3_36x56,
			R.drawable.glyph_digit4_36x56, R.drawable.glyph_digit5_36x56, R.drawable.glyph_digit6_36x56, R.drawable.glyph_digit7_36x56,
			R.drawable.glyph_digit8_36x56, R.drawable.glyph_digit9_36x56, R.drawable.glyph_digit10_36x56, R.drawable.glyph_digit11_36x56,
			R.drawable.glyph_digit12_36x56, R.drawable.glyph_digit13_36x56, R.drawable.glyph_digit14_36x56, R.drawable.glyph_digit15_36x56,
			R.drawable.glyph_digit16_36x56, R.drawable.glyph_digit17_36x56, R.drawable.glyph_digit18_36x56, R.drawable.glyph_digit19_36x56};


	/**
	 * Creates a fresh MayaDate per widget, so each one reflects the clock at its own update.
	 */
	private void updateWidget(Context context,  AppWidgetManager appWidgetManager, int appWidgetId) 
	{
		// Compute the long count date
		MayaDate mayaDate = new MayaDate();

		// Format for display
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.long_date_widget_layout);
		// Each getter's value indexes the table directly; uinal only ever uses entries 0..17.
		updateViews.setImageViewResource(R.id.baktunNumberImageView, numberIcons[(int)mayaDate.getBaktun()]);
		updateViews.setImageViewResource(R.id.katunNumberImageView, numberIcons[(int)mayaDate.getKatun()]);
		updateViews.setImageViewResource(R.id.tunNumberImageView, numberIcons[(int)mayaDate.getTun()]);
		updateViews.setImageViewResource(R.id.winalNumberImageView, numberIcons[(int)mayaDate.getUinal()]);
		updateViews.setImageViewResource(R.id.kinNumberImageView, numberIcons[(int)mayaDate.getKin()]);

		// Build an intent to launch the detail activity
		Intent configIntent = new Intent(context, MayaLongDateDetailActivity.class);
		// Request code 0 and flags 0, so every widget shares an equivalent intent for the same
		// activity.
		PendingIntent pendingConfigIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
		updateViews.setOnClickPendingIntent(R.id.longDateDetailButton, pendingConfigIntent);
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
