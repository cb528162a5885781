/*
 * Edits a reminder in a round trip: onCreate fills the name field and time picker from the
 * reminder read from the launching intent, Save copies the views back into it and returns it in a
 * new Intent, and Cancel returns nothing. Both buttons finish the activity, so the caller receives
 * exactly one result.
 */
package com.milerex.sound.yoga.Yog.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.common.LayoutIds;
import app.common.ViewIds;

import reminders.Reminder;

/**
 * Edits the name and time of the reminder carried in its intent; Save returns it with RESULT_OK,
 * Cancel (or Back) returns RESULT_CANCELED.
 */
public class AddNewReminder_Az extends AppCompatActivity {

	Reminder reminder;
	EditText nameView;
	TimePicker timeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityAddReminder);
		// The views below are filled from this reminder only after fromIntent has been given the
		// launching intent.
		reminder = new Reminder(this);
		reminder.fromIntent(getIntent());

		nameView = findViewById(ViewIds.reminderName);
		nameView.setText(reminder.getName());
		timeView = findViewById(ViewIds.reminderTime);
		// Follows the device's 12 or 24 hour setting; setCurrentHour still takes 0 to 23 either
		// way.
		timeView.setIs24HourView(DateFormat.is24HourFormat(this));
		timeView.setCurrentHour(reminder.getHour());
		timeView.setCurrentMinute(reminder.getMinute());

		findViewById(ViewIds.saveReminder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and time are copied from the views only on Save, so edits are dropped on
				// Cancel or Back.
				reminder.setName(nameView.getText().toString());
				reminder.setTime(timeView.getCurrentHour(), timeView.getCurrentMinute());
				// A fresh Intent carries only what toIntent writes, not the extras of the
				// launching intent.
				Intent data = new Intent();
				reminder.toIntent(data);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
		findViewById(ViewIds.cancelReminder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No data is attached, so the caller receives a null Intent with RESULT_CANCELED.
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
	}
}
