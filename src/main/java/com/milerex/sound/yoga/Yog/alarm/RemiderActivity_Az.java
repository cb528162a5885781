/*
 * Shows the reminders held by a ReminderAdapter and lets the user add, edit, delete or duplicate
 * them. To add or edit, it stores the reminder in selectedReminder, copies it into an intent with
 * toIntent and starts AddNewReminder_Az. onActivityResult reads the answer back with fromIntent,
 * adds or updates it through the adapter, then clears the pending reminder. The settings item
 * opens Preferences_Az and reloads the adapter on return, and each resume refreshes it. Across a
 * recreation the pending reminder is kept as its list position, or -1 for a new one.
 */
package com.milerex.sound.yoga.Yog.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.safedk.android.utils.Logger;

import app.common.LayoutIds;
import app.common.MiscIds;
import app.common.StringIds;
import app.common.ViewIds;

import reminders.Reminder;
import reminders.ReminderAdapter;

/**
 * 
 * Shows a list of reminders.
 *
 */
public class RemiderActivity_Az extends AppCompatActivity {
	
	final String tag = "RemiderActivity";
	
	/**
	 * The reminder whose editor is open; it must be set before a requestAdd or requestEdit result
	 * arrives, because onActivityResult writes into it.
	 */
	Reminder selectedReminder;
	final String selectedKey = "selectedReminder";
	ReminderAdapter reminderAdapter;
	
	/**
	 * Request codes passed to startActivityForResultLogged and matched in onActivityResult to
	 * decide how each result is applied.
	 */
	final int requestAdd = 0;
	final int requestEdit = 1;
	final int requestRefresh = 2;
	
	FloatingActionButton addButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityReminders);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(StringIds.remindersTitle));
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		ListView lv = findViewById(ViewIds.reminderList);
		
		addButton = findViewById(ViewIds.addReminderButton);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(RemiderActivity_Az.this, AddNewReminder_Az.class);
				// The blank reminder is made now so its defaults go into the editor intent and the
				// result can later be loaded into this same object.
				selectedReminder = new Reminder(RemiderActivity_Az.this);
				selectedReminder.toIntent(i);

				startActivityForResultLogged(RemiderActivity_Az.this, i, requestAdd);
			}
		});

		reminderAdapter = new ReminderAdapter(this);
		lv.setAdapter(reminderAdapter);
		lv.setOnItemClickListener(itemClickListener);
		registerForContextMenu(lv);
		
		// No add or edit is pending yet, unless one was when this screen was recreated; each
		// request below sets this before starting the editor.
		selectedReminder = null;
		if (savedInstanceState != null && savedInstanceState.containsKey(selectedKey)) {
			int position = savedInstanceState.getInt(selectedKey);
			// A negative position means the pending reminder was new and not yet in the list, so a
			// fresh blank reminder is made in its place.
			selectedReminder = position < 0 ? new Reminder(this) : reminderAdapter.getItem(position);
		}
	}

	/** Keeps the pending reminder across a recreation: its list position, or -1 for a new one. */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (selectedReminder != null) {
			int position = -1;
			// This compares by identity, so only the very object taken from the adapter matches; a
			// new reminder not yet added keeps -1.
			for (int p = 0; p < reminderAdapter.getCount(); p++) {
				if (reminderAdapter.getItem(p) == selectedReminder) {
					position = p;
				}
			}
			outState.putInt(selectedKey, position);
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// show editing activity
			final Intent i = new Intent(getBaseContext(), AddNewReminder_Az.class);
			selectedReminder = reminderAdapter.getItem(position);
			selectedReminder.toIntent(i);
			startActivityForResultLogged(RemiderActivity_Az.this, i, requestEdit);
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		if(v.getId() == ViewIds.reminderList) {
			AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo)menuInfo;
			
			menu.setHeaderTitle(reminderAdapter.getItem(mi.position).getName());
			menu.add(0, menuEdit, 0, "Edit");
			menu.add(0, menuDelete, 0, "Delete");
			menu.add(0, menuDuplicate, 0, "Duplicate");
		}
	}
	
	/**
	 * Being final with constant values, these are compile-time constants, which lets them serve as
	 * case labels below.
	 */
	final int menuEdit = 0;
	final int menuDelete = 1;
	final int menuDuplicate = 2;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch(item.getItemId()) {
		case (menuEdit): {
			final Intent i = new Intent(getBaseContext(), AddNewReminder_Az.class);
			selectedReminder = reminderAdapter.getItem(mi.position);
			selectedReminder.toIntent(i);
			startActivityForResultLogged(this, i, requestEdit);
			break;
		}
		
		case (menuDelete): {
			reminderAdapter.delete(mi.position);
			break;
		}
		
		case (menuDuplicate): {
			final Reminder original = reminderAdapter.getItem(mi.position);
			// The copy takes every field the intent carries by passing through a throwaway intent,
			// then gets a new name; for example, "Yoga" becomes "Yoga (copy)".
			final Reminder duplicate = new Reminder(RemiderActivity_Az.this);
			final Intent temp = new Intent();
			original.toIntent(temp);
			duplicate.fromIntent(temp);
			duplicate.setName(original.getName() + " (copy)");
			reminderAdapter.add(duplicate);
			break;
		}
		
		default: {
			break;
		}
		}
		// Returns true for every item, including unknown ones, so the selection counts as handled
		// here.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MiscIds.remindersMenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds.remindersSettings) {
			startActivityForResultLogged(this, new Intent(this, Preferences_Az.class), requestRefresh);
			return true;
		}
		// The up arrow acts like back, and the call still falls through to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Refreshes on every resume, including after returning from the editor or the settings.
		reminderAdapter.refresh();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == requestAdd) {
			if(resultCode == Activity.RESULT_OK) {
				selectedReminder.fromIntent(data);
				reminderAdapter.add(selectedReminder);
			}
			// Cleared whether the user saved or cancelled, so a later recreation saves no pending
			// reminder.
			selectedReminder = null;
		}
		
		else if(requestCode == requestEdit) {
			if(resultCode == Activity.RESULT_OK) {
				selectedReminder.fromIntent(data);
				reminderAdapter.update(selectedReminder);
			}
			selectedReminder = null;
		}
		
		else if(requestCode == requestRefresh) {
			// Reloads for any result code, not only RESULT_OK.
			reminderAdapter.reload();
		}
	}

	// logs the call and skips a null intent before starting the activity
	public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
		// Logs a fixed message on every call before the null check, and a null intent then starts
		// nothing.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

}
