/*
 * Keeps the reminders as one JSON array string in a private SharedPreferences file, shows one list
 * row per reminder, and keeps one repeating daily alarm per reminder. Every change follows the
 * same order: edit the in-memory list, save the whole array, schedule or cancel the affected
 * alarm, then notify the list. Each alarm is keyed by its reminder's id, which comes from a
 * counter kept in the same file. Whether alarms are set at all depends on the reminders switch in
 * the default preferences, which is read each time an alarm is scheduled.
 */
package reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Lists the reminders kept on the device and keeps a daily alarm for each of them, which opens the
 * app as its launcher icon does. Constructing it (re)schedules every alarm.
 */
public class ReminderAdapter extends BaseAdapter {

	/** The switch on the preference screen (res/xml/preferences.xml). */
	public static final String prefEnabled = "remindersEnabled";
	/**
	 * Name of the private preferences file that holds both the "list" JSON string and the "nextId"
	 * counter.
	 */
	static final String storeName = "reminders";

	final Context context;
	final List<Reminder> reminders = new ArrayList<>();

	public ReminderAdapter(Context context) {
		this.context = context;
		reload();
	}

	/** Reads the reminders again from storage and schedules (or, when switched off, cancels) their alarms. */
	public void reload() {
		reminders.clear();
		try {
			// A missing list reads as "[]", so a first run yields no reminders; a malformed entry
			// throws IllegalStateException rather than being skipped.
			JSONArray list = new JSONArray(store().getString("list", "[]"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Reminder r = new Reminder(context);
				r.id = o.getInt("id");
				r.name = o.getString("name");
				r.setTime(o.getInt("hour"), o.getInt("minute"));
				reminders.add(r);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// Every reload reschedules every alarm, so calling it after the switch is flipped applies
		// the new setting to all reminders at once.
		for (Reminder r : reminders) {
			schedule(r);
		}
		notifyDataSetChanged();
	}

	public void add(Reminder reminder) {
		SharedPreferences store = store();
		// The counter only goes up. For example, after ids 0 and 1 are added and 0 is deleted, the
		// next id is 2, so a deleted reminder's request code is not handed out again.
		reminder.id = store.getInt("nextId", 0);
		store.edit().putInt("nextId", reminder.id + 1).apply();
		reminders.add(reminder);
		changed(reminder);
	}

	/**
	 * The reminder must be the same object already in the list, because save writes from the list;
	 * this call only persists it, reschedules its alarm and refreshes the rows.
	 */
	public void update(Reminder reminder) {
		changed(reminder);
	}

	public void delete(int position) {
		// The alarm is cancelled through the removed reminder's id before the list is saved,
		// because once it is out of the list nothing else refers to it.
		cancel(reminders.remove(position));
		save();
		notifyDataSetChanged();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	private void changed(Reminder reminder) {
		save();
		schedule(reminder);
		notifyDataSetChanged();
	}

	private SharedPreferences store() {
		return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
	}

	private void save() {
		JSONArray list = new JSONArray();
		try {
			for (Reminder r : reminders) {
				list.put(new JSONObject().put("id", r.id).put("name", r.name)
						.put("hour", r.hour).put("minute", r.minute));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		store().edit().putString("list", list.toString()).apply();
	}

	private PendingIntent alarmIntent(Reminder reminder) {
		// The launcher intent makes the alarm open the app as its icon does. Using the id as the
		// request code keeps each reminder's PendingIntent distinct, and FLAG_UPDATE_CURRENT lets
		// a later schedule or cancel match the same one.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return PendingIntent.getActivity(context, reminder.id, launch,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private void schedule(Reminder reminder) {
		// The switch counts as on when it has never been set, so reminders ring until the user
		// turns them off.
		if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefEnabled, true)) {
			cancel(reminder);
			return;
		}
		Calendar at = Calendar.getInstance();
		long now = at.getTimeInMillis();
		at.set(Calendar.HOUR_OF_DAY, reminder.hour);
		at.set(Calendar.MINUTE, reminder.minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// Picks the next occurrence. At 09:30, a reminder for 08:00 is set for 08:00 tomorrow and
		// one for 10:00 for today; a time equal to now also moves to tomorrow.
		if (at.getTimeInMillis() <= now) {
			at.add(Calendar.DAY_OF_MONTH, 1);
		}
		alarms().setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				alarmIntent(reminder));
	}

	private void cancel(Reminder reminder) {
		alarms().cancel(alarmIntent(reminder));
	}

	private AlarmManager alarms() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	@Override
	public int getCount() {
		return reminders.size();
	}

	@Override
	public Reminder getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The stored id serves as the row id, so ids stay stable across deletions.
		return reminders.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered; otherwise the built-in two-line layout is
		// inflated, with the name on top and the time zero-padded below, so 8 and 5 show as
		// "08:05".
		View row = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_2, parent, false);
		Reminder r = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(r.name);
		((TextView) row.findViewById(android.R.id.text2))
				.setText(String.format(Locale.getDefault(), "%02d:%02d", r.hour, r.minute));
		return row;
	}
}
