/*
 * Screen that shows the five Long Count digits for a date chosen in a DatePicker, as glyph images,
 * as labelled text and as a dotted string. onCreate loads the layout and renders once. It then
 * sets the picker to today with a listener that re-renders on every change. The help button and
 * the help menu item open a WebView help dialog, and the about item shows HTML credits.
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

public class MayaLongDateDetailActivity extends Activity 
{

	private static final String TAG = "MayaLongDateDetailActivity";
	/**
	 * Twenty 54x84 glyphs indexed by a Long Count digit 0..19.
	 */
	private int[] numberIcons = { R.drawable.glyph_digit0_54x84, R.drawable.glyph_digit1_54x84, R.drawable.glyph_digit2_54x84, R.drawable.glyph_digit3_54x84,
			R.drawable.glyph_digit4_54x84, R.drawable.glyph_digit5_54x84, R.drawable.glyph_digit6_54x84, R.drawable.glyph_digit7_54x84,
			R.drawable.glyph_digit8_54x84, R.drawable.glyph_digit9_54x84, R.drawable.glyph_digit10_54x84, R.drawable.glyph_digit11_54x84,
			R.drawable.glyph_digit12_54x84, R.drawable.glyph_digit13_54x84, R.drawable.glyph_digit14_54x84, R.drawable.glyph_digit15_54x84,
			R.drawable.glyph_digit16_54x84, R.drawable.glyph_digit17_54x84, R.drawable.glyph_digit18_54x84, R.drawable.glyph_digit19_54x84};


	/**
	 * Reads the picker on every call, converts its date to Long Count, and updates five images and
	 * six text views.
	 */
	private void updateWidget() 
	{
		// Get the date picker value
		DatePicker picker = (DatePicker)findViewById(R.id.longDateDatePicker);
		int day = picker.getDayOfMonth();
		int month = picker.getMonth();
		int year = picker.getYear();

		// Compute the long count date
		MayaDate mayaDate = new MayaDate(day, month+1, year);

		// Format for display
		ImageView baktunNumberImageView = (ImageView)findViewById(R.id.baktunImageView);
		// Baktun is wrapped to 0..19 in MayaDate, so it stays within the table.
		baktunNumberImageView.setImageResource(numberIcons[(int)mayaDate.getBaktun()]);

		ImageView katunNumberImageView = (ImageView)findViewById(R.id.katunImageView);
		katunNumberImageView.setImageResource(numberIcons[(int)mayaDate.getKatun()]);

		ImageView tunNumberImageView = (ImageView)findViewById(R.id.tunImageView);
		tunNumberImageView.setImageResource(numberIcons[(int)mayaDate.getTun()]);

		ImageView winalNumberImageView = (ImageView)findViewById(R.id.winalImageView);
		// Uinal is 0..17, and katun, tun and kin are 0..19 for dates from the epoch on.
		winalNumberImageView.setImageResource(numberIcons[(int)mayaDate.getUinal()]);

		ImageView kinNumberImageView = (ImageView)findViewById(R.id.kinImageView);
		kinNumberImageView.setImageResource(numberIcons[(int)mayaDate.getKin()]);

		TextView baktunTextView = (TextView)findViewById(R.id.baktunTextView);
		// Labels read like "13 BAKTUN"; the getters return long, so no decimals appear.
		baktunTextView.setText(mayaDate.getBaktun() + " BAKTUN");

		TextView katunTextView = (TextView)findViewById(R.id.katunTextView);
		katunTextView.setText(mayaDate.getKatun() + " KATUN");

		TextView tunTextView = (TextView)findViewById(R.id.tunTextView);
		tunTextView.setText(mayaDate.getTun() + " TUN");

		TextView winalTextView = (TextView)findViewById(R.id.winalTextView);
		winalTextView.setText(mayaDate.getUinal() + " WINAL");

		TextView kinTextView = (TextView)findViewById(R.id.kinTextView);
		kinTextView.setText(mayaDate.getKin() + " KIN");

		TextView longCountTextView = (TextView)findViewById(R.id.longCountTextView);
		// For 21 Dec 2012 this reads "13.0.0.0.0".
		longCountTextView.setText(mayaDate.getBaktun() + "." + mayaDate.getKatun() + "." + mayaDate.getTun() + "."
				+ mayaDate.getUinal() + "." + mayaDate.getKin());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		//Initialize layout
		setContentView(R.layout.long_date_detail_layout);

		// Runs before picker.init, so it renders the picker's initial value rather than the date
		// set below.
		updateWidget();

		// setup date picker widget
		DatePicker picker = (DatePicker)findViewById(R.id.longDateDatePicker);
		Calendar c = Calendar.getInstance(); 
		// Sets the picker to today. The listener ignores its arguments and re-reads the picker
		// through updateWidget.
		picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
				updateWidget();
			}
		});

		// This layout's help button id is helpButton, not a long-date-specific id.
		ImageButton longDateHelp = (ImageButton)findViewById(R.id.helpButton);
		longDateHelp.setOnClickListener(new View.OnClickListener() {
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
	 * Loads the URL from the long_date_help_url resource into a JavaScript-enabled WebView inside
	 * a dialog with no buttons.
	 */
	private void showHelpDialog() 
	{
		WebView wv = new WebView(this);
		wv.loadUrl(getString(R.string.long_date_help_url));
		wv.getSettings().setJavaScriptEnabled(true);

		new AlertDialog.Builder(this)
		.setTitle(R.string.help)
		.setIcon(R.drawable.ic_help)
		.setView(wv)
		.show();
	}

	/**
	 * Joins the about and credits strings, parses them as HTML, and shows them in a cancelable
	 * dialog.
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
