/*
 * Checks MayaDate's long count, haab and tzolkin against known Gregorian days. The cases include
 * the point where each cycle wraps, a leap day and the no-argument constructor.
 */
package fr.evnodex.android.mayadate;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** MayaDate's rules against the reference dates (GMT correlation). */
public class MayaDateTest {

	private static String longCount(MayaDate d) {
		return d.getBaktun() + "." + d.getKatun() + "." + d.getTun() + "." + d.getUinal() + "." + d.getKin();
	}

	private static String haab(MayaDate d) {
		// Month numbers are 1-based, hence the minus one when indexing the name arrays: a
		// getHaabMonth of 1 reads HAAB_MONTHS[0].
		return d.getHaabDay() + " " + MayaDate.HAAB_MONTHS[(int)d.getHaabMonth() - 1];
	}

	private static String tzolkin(MayaDate d) {
		return d.getTzolkinDay() + " " + MayaDate.TZOLKIN_MONTHS[(int)d.getTzolkinMonth() - 1];
	}

	@Test
	public void referenceDates() {
		// Constructor arguments run day, month, year.
		MayaDate end = new MayaDate(21, 12, 2012);
		assertEquals("13.0.0.0.0", longCount(end));
		assertEquals("3 KANKIN", haab(end));
		assertEquals("4 AHAU", tzolkin(end));

		MayaDate y2k = new MayaDate(1, 1, 2000);
		assertEquals("12.19.6.15.2", longCount(y2k));
		assertEquals("10 KANKIN", haab(y2k));
		assertEquals("11 IK", tzolkin(y2k));
	}

	@Test
	public void uayebIsTheFiveDay19thMonthBeforePop() {
		// 1 April 2013 is the last day of the five-day month. 2 April starts the next haab year,
		// whose day count begins at 0.
		MayaDate lastUayeb = new MayaDate(1, 4, 2013);
		assertEquals("13.0.0.5.1", longCount(lastUayeb));
		assertEquals("4 UAYEB", haab(lastUayeb));
		assertEquals("0 POP", haab(new MayaDate(2, 4, 2013)));
	}

	@Test
	public void tzolkinNumberAndNameWrapTo13And20() {
		// From 31 March to 1 April 2013 both the number and the name wrap on the same day.
		assertEquals("13 AHAU", tzolkin(new MayaDate(31, 3, 2013)));
		assertEquals("1 IMIX", tzolkin(new MayaDate(1, 4, 2013)));
	}

	@Test
	public void leapDayIsOneDayBeforeMarchFirst() {
		// The long count rises by one kin from 29 February to 1 March 2012, so the leap day is
		// counted as a day of its own.
		assertEquals("12.19.19.3.4", longCount(new MayaDate(29, 2, 2012)));
		assertEquals("12.19.19.3.5", longCount(new MayaDate(1, 3, 2012)));
	}

	@Test
	public void noArgumentsMeansToday() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so one is added to match MayaDate's 1-based month.
		MayaDate today = new MayaDate(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
		assertEquals(longCount(today), longCount(new MayaDate()));
	}
}
