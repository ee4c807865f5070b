/*
 * Screen that shows the Haab date for any day chosen in a DatePicker, as a digit glyph, a month
 * glyph and text. onCreate loads the layout and renders once. It then sets the picker to today
 * with a listener that re-renders on every change. The help button and the help menu item both
 * open a WebView dialog, and the about item shows HTML credits.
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

public class MayaHaabDetailActivity extends Activity 
{

	private static final String TAG = "MayaHaabDetailActivity";
	/**
	 * Twenty glyphs indexed directly by the Haab day 0..19.
	 */
	private int[] numberIcons = { R.drawable.glyph_digit0_54x84, R.drawable.glyph_digit1_54x84, R.drawable.glyph_digit2_54x84, R.drawable.glyph_digit3_54x84,
			R.drawable.glyph_digit4_54x84, R.drawable.glyph_digit5_54x84, R.drawable.glyph_digit6_54x84, R.drawable.glyph_digit7_54x84,
			R.drawable.glyph_digit8_54x84, R.drawable.glyph_digit9_54x84, R.drawable.glyph_digit10_54x84, R.drawable.glyph_digit11_54x84,
			R.drawable.glyph_digit12_54x84, R.drawable.glyph_digit13_54x84, R.drawable.glyph_digit14_54x84, R.drawable.glyph_digit15_54x84,
			R.drawable.glyph_digit16_54x84, R.drawable.glyph_digit17_54x84, R.drawable.glyph_digit18_54x84, R.drawable.glyph_digit19_54x84 };

	/**
	 * Nineteen month glyphs in HAAB_MONTHS order, indexed by month - 1.
	 */
	private int[] monthIcons = { R.drawable.pop_84x84, R.drawable.wo_84x84, R.drawable.sip_84x84, R.drawable.sotz_84x84, 
			R.drawable.sek_84x84, R.drawable.xul_84x84, R.drawable.yaxkin_84x84, R.drawable.mol_84x84, 
			R.drawable.chen_84x84, R.drawable.yax_84x84, R.drawable.sak_84x84, R.drawable.keh_84x84, 
			R.drawable.mak_84x84, R.drawable.kankin_84x84, R.drawable.muwan_84x84, R.drawable.pax_84x84, 
			R.drawable.kayab_84x84, R.drawable.kumku_84x84, R.drawable.wayeb_84x84 };

	/**
	 * Reads the picker on each call, so it always renders whatever date the picker currently
	 * holds.
	 */
	private void updateWidget() 
	{
		// Get the date picker value
		DatePicker picker = (DatePicker)findViewById(R.id.haabDatePicker);
		int day = picker.getDayOfMonth();
		int month = picker.getMonth();
		int year = picker.getYear();

		// Compute the Maya Haab date
		MayaDate mayaDate = new MayaDate(day, month+1, year);
		int d = (int)(mayaDate.getHaabDay());
		int m = (int)(mayaDate.getHaabMonth());

		// Format for display
		ImageView dayView = (ImageView)findViewById(R.id.haabDayImageView);
		dayView.setImageResource(numberIcons[d]);

		ImageView monthView = (ImageView)findViewById(R.id.haabMonthImageView);
		// The month is 1..19, so m-1 indexes 0..18 here and in HAAB_MONTHS.
		monthView.setImageResource(monthIcons[m-1]);

		TextView haabTextView = (TextView)findViewById(R.id.haabDateTextView);
		// For 21 Dec 2012 this shows "3 KANKIN".
		haabTextView.setText(d + " " + MayaDate.HAAB_MONTHS[m-1]);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		//Initialize layout
		setContentView(R.layout.haab_detail_layout);

		// Runs before picker.init, so it renders the picker's initial value rather than the date
		// set below.
		updateWidget();

		// setup date picker widget
		DatePicker picker = (DatePicker)findViewById(R.id.haabDatePicker);
		Calendar c = Calendar.getInstance(); 
		// The listener ignores its arguments and re-reads the picker through updateWidget.
		picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
				updateWidget();
			}
		});

		ImageButton haabHelp = (ImageButton)findViewById(R.id.haabHelpButton);
		haabHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				showHelpDialog();
			}
		});
	}

	/**
	 * These lifecycle overrides only delegate to Activity; no state is saved or restored.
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

	/**
	 * Uses the shared configuration_menu; returning true makes it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.configuration_menu, menu);
		return true;
	}

	/**
	 * Loads the URL from the haab_help_url resource into a JavaScript-enabled WebView shown in a
	 * dialog with no buttons.
	 */
	private void showHelpDialog() 
	{
		WebView wv = new WebView(this);
		wv.loadUrl(getString(R.string.haab_help_url));
		wv.getSettings().setJavaScriptEnabled(true);

		new AlertDialog.Builder(this)
		.setTitle(R.string.help)
		.setIcon(R.drawable.ic_help)
		.setView(wv)
		.show();
	}

	/**
	 * Joins two string resources, parses them as HTML, and shows them in a cancelable dialog.
	 */
	private void showAboutDialog() 
	{    
		AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this);
		aboutBuilder.setTitle(R.string.about)
		.setIcon(R.drawable.ic_about)
		.setMessage(Html.fromHtml(getString(R.string.about_application) + getString(R.string.about_credits)))
		.setCancelable(true);

		AlertDialog aboutDialog = aboutBuilder.create();
		aboutDialog.show();
	}  

	/**
	 * Help and about are handled here; any other item goes to Activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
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
