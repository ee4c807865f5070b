/*
 * Draws today's Tzolkin date into each home-screen widget instance as a number glyph and a
 * day-sign glyph, using the smaller 56-pixel drawables. The system calls onUpdate with the
 * instance ids. Each id then gets a freshly built RemoteViews pushed through AppWidgetManager. The
 * widget's detail button opens MayaTzolkinDetailActivity.
 */
package fr.evnodex.android.mayadate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Icons are indexed as in the detail activity, by the day value directly and by the month minus
 * one, so both arrays need twenty entries in matching order.
 */
public class MayaTzolkinProvider extends AppWidgetProvider {
	
	/** Tag for log */
	private static final String TAG = "MayaTzolkinProvider";
	
	/** Array of images for Tzolkin digits */
	private int[] numberIcons = {
			R.drawable.glyph_digit0_36x56,
			R.drawable.glyph_digit1_36x56,
			R.drawable.glyph_digit2_36x56,
			R.drawable.glyph_digit3_36x56,
			R.drawable.glyph_digit4_36x56,
			R.drawable.glyph_digit5_36x56,
			R.drawable.glyph_digit6_36x56,
			R.drawable.glyph_digit7_36x56,
			R.drawable.glyph_digit8_36x56,
			R.drawable.glyph_digit9_36x56,
			R.drawable.glyph_digit10_36x56,
			R.drawable.glyph_digit11_36x56,
			R.drawable.glyph_digit12_36x56,
			R.drawable.glyph_digit13_36x56,
			R.drawable.glyph_digit14_36x56,
			R.drawable.glyph_digit15_36x56,
			R.drawable.glyph_digit16_36x56,
			R.drawable.glyph_digit17_36x56,
			R.drawable.glyph_digit18_36x56,
			R.drawable.glyph_digit19_36x56
	};
	
	/** Array of images for Tzolkin months */
	private int[] monthIcons = {
			R.drawable.d01_imix_56x56, 
			R.drawable.d02_ik_56x56, 
			R.drawable.d03_akbal_56x56, 
			R.drawable.d04_kan_56x56, 
			R.drawable.d05_chicchan_56x56,
			R.drawable.d06_cimi_56x56, 
			R.drawable.d07_manik_56x56,
			R.drawable.d08_lamat_56x56, 
			R.drawable.d09_muluc_56x56, 
			R.drawable.d10_oc_56x56,
			R.drawable.d11_chuen_56x56,
			R.drawable.d12_eb_56x56,
			R.drawable.d13_ben_56x56,
			R.drawable.d14_ix_56x56,
			R.drawable.d15_men_56x56,
			R.drawable.d16_cib_56x56,
			R.drawable.d17_caban_56x56,
			R.drawable.d18_etznab_56x56,
			R.drawable.d19_cauac_56x56,
			R.drawable.d20_ahau_56x56
	};
	
	/**
	 * Builds a complete RemoteViews each time, because updateAppWidget replaces the instance's
	 * whole view state. The date is computed at call time, so the widget changes only when the
	 * system triggers another update.
	 */
	private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		// Get the current date and compute the Tzolkin date
    	MayaDate mayaDate = new MayaDate();
    	
    	RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.tzolkin_widget_layout);
    	
    	int tzolkinDay = (int)mayaDate.getTzolkinDay();
    	int tzolkinMonth = (int)mayaDate.getTzolkinMonth();
        
        // Update Tzolkin day icon
        views.setImageViewResource(R.id.tzolkinDayImageView, numberIcons[tzolkinDay]);
        
        // Update Tzolkin month icon
        views.setImageViewResource(R.id.tzolkinMonthImageView, monthIcons[tzolkinMonth-1]);

        // Link detail button click to detail activity
        Intent intent = new Intent(context, MayaTzolkinDetailActivity.class);
        // Request code and flags are both zero, so all instances share one PendingIntent. The
        // detail activity it starts shows its own picker date, not anything passed from the
        // widget.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.tzolkinDetailButton, pendingIntent);
        
        // Pushes the views to this one instance id only.
        appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Get all ids
		int N = appWidgetIds.length;
		// Perform this loop procedure for each App Widget that belongs to this provider
		for (int i=0; i<N; i++) {
			// Ids are handled one at a time; an empty array leaves nothing to update.
			int appWidgetId = appWidgetIds[i];
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}
	
}
