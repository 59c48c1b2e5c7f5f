/*
 * Stores a moment as epoch seconds, built from calendar fields, raw seconds or a device SDK time,
 * and formats it in the default time zone.
 */
package com.mm.pc.camera;

import com.company.NetSDK.NET_TIME;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A moment to the second. Seconds are epoch seconds; date fields are in the default time zone.
 */
public class Time {

	private long seconds;

	public Time(int year, int month, int day, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		// clear resets every field, milliseconds included, so the result depends only on the
		// arguments.
		c.clear();
		// Calendar months start at 0, so month 1 becomes January.
		c.set(year, month - 1, day, hour, minute, second);
		seconds = c.getTimeInMillis() / 1000;
	}

	public Time(long seconds) {
		this.seconds = seconds;
	}

	public Time(NET_TIME time) {
		this(time.dwYear, time.dwMonth, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
	}

	public long toSeconds() {
		return seconds;
	}

	/**
	 * Changes the value in place, which also changes equals and hashCode.
	 */
	public void update(long seconds) {
		this.seconds = seconds;
	}

	/** HH:mm:ss */
	public String toShortString() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000));
	}

	/** yyyy-MM-dd HH:mm:ss */
	@Override
	public String toString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Time && ((Time) o).seconds == seconds;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones, as Long.hashCode does, so equal seconds give
		// equal hashes.
		return (int) (seconds ^ (seconds >>> 32));
	}
}
