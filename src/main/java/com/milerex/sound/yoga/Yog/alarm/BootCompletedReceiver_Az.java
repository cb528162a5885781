package com.milerex.sound.yoga.Yog.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import reminders.ReminderAdapter;

/**
 * 
 * Creates the reminder adapter once the device has finished booting.
 *
 */
public class BootCompletedReceiver_Az extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the constructor's effects matter here; the instance is not kept.
		new ReminderAdapter(context);
	}

}
