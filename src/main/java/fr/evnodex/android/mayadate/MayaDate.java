/*
 * Exposes a package-wide LOG flag copied from BuildConfig.DEBUG, which is false in this build.
 */
package fr.evnodex.android.mayadate;

import java.util.Calendar;

public class MayaDate 
{
	private static final String TAG = "MayaDate";
	public static final String[] HAAB_MONTHS = { "POP", "UO", "ZIP", "ZOTZ", "TZEC", "XUL", "YAXKIN", "MOL", "CHEN", "YAX",
		"ZAC", "CEH", "MAC", "KANKIN", "MUAN", "PAX", "KAYAB", "CUMKU", "UAYEB" }; 
	public static final String[] TZOLKIN_MONTHS = { "IMIX", "IK", "AKBAL", "KAN", "CHICCHAN", "CIMI", "MANIK", "LAMAT", 
		"MULUC", "OC", "CHUEN", "EB", "BEN", "IX", "MEN", "CIB", "CABAN", "ETZNAB", "CAUAC", "AHAU" }; 

	private static final double GREGORIAN_EPOCH = 1721425.5;
	/**
	 * Julian day of Long Count 0.0.0.0.0; subtracting it from a midnight Julian day leaves a whole
	 * day count.
	 */
	private static final double MAYAN_COUNT_EPOCH = 584282.5;

	private double baktun;
	private double katun;
	private double tun;
	private double uinal;
	private double kin;
	private double haabMonth;
	private double haabDay;
	private double tzolkinMonth;
	private double tzolkinDay;
	  
	/**
	 * Shifts the remainder into 1..b instead of 0..b-1 for positive a, e.g. amod(20, 20) = 19 % 20
	 * + 1 = 20.
	 */
	private static double amod(double a, double b) {
		return (a - 1) % b + 1;
	};

	private static boolean leap_gregorian(int year) {
		// Divisible by 4 but not a century unless divisible by 400: 1900 gives false, 2000 gives
		// true.
		return ((year % 4) == 0) && (!(((year % 100) == 0) && ((year % 400) != 0)));
	}

	private static double gregorian_to_jd(int year, int month, int day) {
		// The divisions here are int divisions done before Math.floor. For March in a common year,
		// (367*3 - 362)/12 = 61, and the -2 gives the 59 days of January and February.
		return (GREGORIAN_EPOCH - 1) + 365 * (year - 1) + Math.floor((year - 1) / 4) + (-Math.floor((year - 1) / 100)) + Math.floor((year - 1) / 400) + Math
				.floor((((367 * month) - 362) / 12)
						+ ((month <= 2) ? 0 : (leap_gregorian(year) ? -1 : -2)) + day);
	}

	private void jd_to_mayan_count(double jd) {
		// For 21 Dec 2012, jd 2456282.5 gives lcount 1872000 = 13 * 144000, which is 13.0.0.0.0.
		double lcount = jd - MAYAN_COUNT_EPOCH;
		baktun = Math.floor(lcount / 144000);
		// Wraps baktun to 0..19. Katun and tun stay under 20 and uinal under 18 for non-negative
		// counts.
		baktun = baktun % 20;
		lcount = lcount % 144000;
		katun = Math.floor(lcount / 7200);
		lcount = lcount % 7200;
		tun = Math.floor(lcount / 360);
		lcount = lcount % 360;
		uinal = Math.floor(lcount / 20);
		kin = lcount % 20;
	}

	private void jd_to_mayan_haab(double jd) {
		double lcount = jd - MAYAN_COUNT_EPOCH;  
		// Adding 348 places the epoch at day 8 of month 18. For 21 Dec 2012, (1872000 + 348) % 365
		// = 263, which gives month 14 and day 3.
		double day  = (lcount + 8 + ((18-1) * 20)) % 365;
		// Months run 1..19. The 19th month only reaches day 4, since day is at most 364.
		haabMonth = Math.floor(day / 20) + 1;
		haabDay = day % 20;
	}

	private void jd_to_mayan_tzolkin(double jd) {
		double lcount = jd - MAYAN_COUNT_EPOCH; 
		// The name index runs 1..20 and the number 1..13. For 21 Dec 2012 they are 20 and 4, i.e.
		// AHAU and 4.
		tzolkinMonth = amod(lcount + 20, 20);
		tzolkinDay = amod(lcount + 4, 13);
	}


	/**
	 * Expects a 1-based month and overwrites every field.
	 */
	void setDate(int day, int month, int year) {
		double jd = gregorian_to_jd(year, month, day);
		jd_to_mayan_count(jd);
		jd_to_mayan_haab(jd);
		jd_to_mayan_tzolkin(jd);
	}

	MayaDate(int day, int month, int year) {
		setDate(day, month, year);
	}

	MayaDate() {
		Calendar c = Calendar.getInstance(); 
		int day = c.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, and gregorian_to_jd needs 1..12.
		month += 1;
		int year = c.get(Calendar.YEAR);
		setDate(day, month, year);
	}

	/**
	 * The fields already hold whole values, so the cast loses nothing.
	 */
	public long getBaktun() {
		return (long)baktun;
	}

	public long getKatun() {
		return (long)katun;
	}

	public long getTun() {
		return (long)tun;
	}

	public long getUinal() {
		return (long)uinal;
	}

	public long getKin() {
		return (long)kin;
	}

	public long getHaabDay() {
		return (long)haabDay;
	}

	public long getHaabMonth() {
		return (long)haabMonth;
	}

	public long getTzolkinDay() {
		return (long)tzolkinDay;
	}

	public long getTzolkinMonth() {
		return (long)tzolkinMonth;
	}

}
