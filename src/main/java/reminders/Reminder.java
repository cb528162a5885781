/*
 * Holds a reminder's name and time of day, and copies those three values into and out of an
 * Intent's extras under fixed keys so that another screen can edit them. The id never goes into an
 * intent, so the caller keeps track of which reminder an edited copy belongs to.
 */
package reminders;

import android.content.Context;
import android.content.Intent;

import app.common.StringIds;

/**
 * A reminder: a name and a time of day, carried to and from the editor through intents.
 */
public class Reminder {

	/**
	 * The keys are package-private, so only classes in this package read or write these extras by
	 * name.
	 */
	static final String extraName = "reminderName";
	static final String extraHour = "reminderHour";
	static final String extraMinute = "reminderMinute";

	/** Storage key and alarm request code; -1 until ReminderAdapter.add gives it one. */
	int id = -1;
	String name;
	/**
	 * A new reminder rings at 08:00 until setTime or fromIntent changes it.
	 */
	int hour = 8;
	int minute = 0;

	public Reminder(Context context) {
		name = context.getString(StringIds.newReminderName);
	}

	public void toIntent(Intent intent) {
		intent.putExtra(extraName, name);
		intent.putExtra(extraHour, hour);
		intent.putExtra(extraMinute, minute);
	}

	public void fromIntent(Intent intent) {
		// A missing name extra makes getStringExtra return null, which replaces the default name;
		// missing hour or minute extras keep the current values.
		name = intent.getStringExtra(extraName);
		hour = intent.getIntExtra(extraHour, hour);
		minute = intent.getIntExtra(extraMinute, minute);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setTime(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}
}
