/*
 * Shows the Tzolkin date for a date chosen in a DatePicker as a number glyph, a day-sign glyph and
 * a text line, and offers help and about dialogs. onCreate inflates the layout and draws once. It
 * then sets the picker to today with a listener, so each date change calls updateWidget again.
 * updateWidget reads the picker, builds a MayaDate and swaps the images and text. The help button
 * and the help menu item open the same WebView dialog.
 */
package fr.evnodex.android.mayadate;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The two icon arrays hold the large 84-pixel drawables; monthIcons must stay aligned with
 * MayaDate.TZOLKIN_MONTHS, since both are read with the same index.
 */
public class MayaTzolkinDetailActivity extends Activity {
	/** Tag for log */
	private static final String TAG = "MayaTzolkinDetailActivity";
	
	/** Array of images for Tzolkin digits */
	private int[] numberIcons = {
			R.drawable.glyph_digit0_54x84,
			R.drawable.glyph_digit1_54x84,
			R.drawable.glyph_digit2_54x84,
			R.drawable.glyph_digit3_54x84,
			R.drawable.glyph_digit4_54x84,
			R.drawable.glyph_digit5_54x84,
			R.drawable.glyph_digit6_54x84,
			R.drawable.glyph_digit7_54x84,
			R.drawable.glyph_digit8_54x84,
			R.drawable.glyph_digit9_54x84,
			R.drawable.glyph_digit10_54x84,
			R.drawable.glyph_digit11_54x84,
			R.drawable.glyph_digit12_54x84,
			R.drawable.glyph_digit13_54x84,
			R.drawable.glyph_digit14_54x84,
			R.drawable.glyph_digit15_54x84,
			R.drawable.glyph_digit16_54x84,
			R.drawable.glyph_digit17_54x84,
			R.drawable.glyph_digit18_54x84,
			R.drawable.glyph_digit19_54x84
	};
	
	/** Array of images for Tzolkin months */
	private int[] monthIcons = {
			R.drawable.d01_imix_84x84, 
			R.drawable.d02_ik_84x84, 
			R.drawable.d03_akbal_84x84, 
			R.drawable.d04_kan_84x84, 
			R.drawable.d05_chicchan_84x84,
			R.drawable.d06_cimi_84x84, 
			R.drawable.d07_manik_84x84,
			R.drawable.d08_lamat_84x84, 
			R.drawable.d09_muluc_84x84, 
			R.drawable.d10_oc_84x84,
			R.drawable.d11_chuen_84x84,
			R.drawable.d12_eb_84x84,
			R.drawable.d13_ben_84x84,
			R.drawable.d14_ix_84x84,
			R.drawable.d15_men_84x84,
			R.drawable.d16_cib_84x84,
			R.drawable.d17_caban_84x84,
			R.drawable.d18_etznab_84x84,
			R.drawable.d19_cauac_84x84,
			R.drawable.d20_ahau_84x84
	};
	
    /**
     * Rereads the picker on every call instead of caching a date, so onCreate and the change
     * listener can share it. The day value indexes numberIcons directly, while the month minus one
     * indexes monthIcons and TZOLKIN_MONTHS. The code therefore relies on a day of 0 to 19 and a
     * month of 1 to 20; any other value throws ArrayIndexOutOfBoundsException.
     */
    private void updateWidget() {
        // Get the user selection from the date picker 
        DatePicker dp = (DatePicker) this.findViewById(R.id.tzolkinDatePicker); 
        int day = dp.getDayOfMonth();
        // DatePicker months are zero-based, unlike the day and year.
        int month = dp.getMonth();
        int year = dp.getYear();
        
        // Month is made one-based here: March 5 reads as month 2 from the picker and reaches
        // MayaDate as 5, 3, year.
        MayaDate mayaDate = new MayaDate(day, month + 1, year);
        
        // Narrowed to int so the values can serve as array indexes and print as plain numbers in
        // the text.
        int tzolkinDay = (int)mayaDate.getTzolkinDay();
        int tzolkinMonth = (int)mayaDate.getTzolkinMonth();
        
        // Update Tzolkin day icon
        ((ImageView)this.findViewById(R.id.tzolkinDayImageView)).setImageResource(numberIcons[tzolkinDay]);
        
        // Update Tzolkin month icon
        ((ImageView)this.findViewById(R.id.tzolkinMonthImageView)).setImageResource(monthIcons[tzolkinMonth-1]);
        
        // Update Tzolkin date
        ((TextView)this.findViewById(R.id.tzolkinDateTextView)).setText(tzolkinDay + " " + MayaDate.TZOLKIN_MONTHS[tzolkinMonth-1]);
    }
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before any findViewById call, including the ones inside updateWidget.
        setContentView(R.layout.tzolkin_detail_layout);

        // Draws the picker's initial state before the listener is attached.
        updateWidget();
        
        DatePicker dp = (DatePicker)this.findViewById(R.id.tzolkinDatePicker);
        
        // date picker's initialization
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based like the picker's month, so it passes through unchanged.
        dp.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 
        		new DatePicker.OnDateChangedListener() {
					
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// The listener ignores its arguments and lets updateWidget reread the
						// picker.
						updateWidget();
					}
				});
                
        // Handle click on the help button
        ImageButton helpButton = (ImageButton)this.findViewById(R.id.tzolkinHelpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View view) {
				showHelpDialog();
			}
        });	
    }

    /**
     * These lifecycle overrides, down to onDestroy, only delegate to Activity.
     */
    @Override
    protected void onRestart() {
            super.onRestart();
    }
	
    @Override
    protected void onStart() {
            super.onStart();
    }

    @Override
    protected void onResume() {
            super.onResume();

    }

    @Override
    protected void onPause() {
            super.onPause();
    }

    @Override
    protected void onStop() {
            super.onStop();
    }

    @Override
    protected void onDestroy() {
            super.onDestroy();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
	    // Returning true makes the menu visible; its items are handled in onOptionsItemSelected.
	    inflater.inflate(R.menu.configuration_menu, menu);
	    return true;
	}
	
    /**
     * Builds a new WebView on each call and shows it in a dialog with no buttons. The page address
     * comes from a string resource, and scripts on the page may run.
     */
    private void showHelpDialog() {
    	WebView wv = new WebView(this);
    	wv.loadUrl(this.getString(R.string.tzolkin_help_url));
    	wv.getSettings().setJavaScriptEnabled(true); // allow JavaScript for this view...

    	new AlertDialog.Builder(this)
    	.setTitle(R.string.help)
    	.setIcon(R.drawable.ic_help)
    	.setView(wv)
    	.show();
	}
    
    /**
     * Joins the application and credits strings before HTML parsing, so any markup in either
     * renders as formatted text.
     */
    private void showAboutDialog() {
	     AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this);
	     aboutBuilder.setTitle(R.string.about)
	     .setIcon(R.drawable.ic_about)
	     .setMessage(Html.fromHtml(getString(R.string.about_application)+getString(R.string.about_credits)))
	     .setCancelable(true);

	     AlertDialog aboutDialog = aboutBuilder.create();
	     aboutDialog.show();    	
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Items other than help and about go to the superclass, which supplies the result.
	    switch(item.getItemId()) {
	    case R.id.help:
			showHelpDialog();
	        return true;
	    case R.id.about:
			showAboutDialog();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
}
