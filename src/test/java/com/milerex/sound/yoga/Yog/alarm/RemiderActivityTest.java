/*
 * Exercises the reminder list screen together with its editor, settings screen and boot handling,
 * checking both the listed reminders and the alarms held by Robolectric's AlarmManager. Each test
 * starts from a fresh activity, because JUnit builds a new instance of the class for every test.
 * edit plays the editor that was started for result and returns its outcome through receiveResult;
 * add, the row click and the context-menu paths all share it. reboot empties the alarm queue so a
 * test can see what reschedules the alarms.
 */
package com.milerex.sound.yoga.Yog.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.ViewIds;
import reminders.ReminderAdapter;

@RunWith(RobolectricTestRunner.class)
public class RemiderActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RemiderActivity_Az activity = Robolectric.buildActivity(RemiderActivity_Az.class).setup().get();

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Reads the shadow's list of alarms still scheduled.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** A reboot drops every alarm. */
    private void reboot() {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling removes entries from the shadow's list, so the loop iterates over a copy.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms())) {
            manager.cancel(alarm.operation);
        }
        assertEquals(0, alarms().size());
    }

    private ListView list() {
        return activity.findViewById(ViewIds.reminderList);
    }

    /** Runs the editor that the screen started, fills it in and hands its result back. */
    private ShadowActivity.IntentForResult edit(String name, int hour, int minute, boolean save) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // If nothing was started for result, started is null and this line throws.
        assertEquals(AddNewReminder_Az.class.getName(), started.intent.getComponent().getClassName());
        AddNewReminder_Az editor = Robolectric.buildActivity(AddNewReminder_Az.class, started.intent).setup().get();
        ((EditText) editor.findViewById(ViewIds.reminderName)).setText(name);
        TimePicker time = editor.findViewById(ViewIds.reminderTime);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        editor.findViewById(save ? ViewIds.saveReminder : ViewIds.cancelReminder).performClick();
        assertTrue(editor.isFinishing());
        // Delivers the editor's own result code and data to the list screen under the original
        // request, as the system would on return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return started;
    }

    private void add(String name, int hour, int minute) {
        activity.findViewById(ViewIds.addReminderButton).performClick();
        edit(name, hour, minute, true);
    }

    private void contextItem(int id, int position) {
        // An anonymous RoboMenuItem supplies the row position as both position and id, as a
        // long-press context menu on the list would.
        activity.onContextItemSelected(new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        });
    }

    private String name(int position) {
        return ((ReminderAdapter) list().getAdapter()).getItem(position).getName();
    }

    @Test
    public void addedReminderIsListedWithADailyAlarmThatOpensTheApp() {
        add("Morning", 7, 30);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Morning", name(0));

        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // The first trigger is the next 7:30 after now, at most one day ahead, and it then repeats
        // daily.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        Intent opened = shadowOf(alarm.operation).getSavedIntent();
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the alarm must open the same launch target.
        assertTrue(opened.filterEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    @Test
    public void editDeleteAndDuplicate() {
        add("Morning", 7, 30);
        add("Evening", 19, 0);

        list().performItemClick(null, 0, 0);
        // The editor opened from row 0 receives the existing name, and saving replaces that
        // reminder, so the alarm count stays at two.
        assertEquals("Morning", edit("Sunrise", 6, 15, true).intent.getStringExtra("reminderName"));
        assertEquals("Sunrise", name(0));
        assertEquals(2, alarms().size());

        contextItem(activity.menuEdit, 1);
        edit("Night", 22, 0, true);
        assertEquals("Night", name(1));

        contextItem(activity.menuDuplicate, 0);
        assertEquals(3, list().getAdapter().getCount());
        // A duplicate is appended at the end with a (copy) suffix and gets its own alarm.
        assertEquals("Sunrise (copy)", name(2));
        assertEquals(3, alarms().size());

        contextItem(activity.menuDelete, 0);
        assertEquals(2, list().getAdapter().getCount());
        // Deleting row 0 shifts Night up and cancels that reminder's alarm, so three rows and
        // three alarms become two of each.
        assertEquals("Night", name(0));
        assertEquals(2, alarms().size());
    }

    @Test
    public void cancelledEditorLeavesTheListAsItWas() {
        add("Morning", 7, 30);
        activity.findViewById(ViewIds.addReminderButton).performClick();
        // Cancel from the add path and from the edit path must change neither the list nor the
        // alarms.
        edit("Ignored", 9, 0, false);
        list().performItemClick(null, 0, 0);
        edit("Ignored", 9, 0, false);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Morning", name(0));
        assertEquals(1, alarms().size());
    }

    @Test
    public void anAddOrEditOpenWhenTheScreenIsRecreatedIsStillSaved() {
        ActivityController<RemiderActivity_Az> screen = Robolectric.buildActivity(RemiderActivity_Az.class).setup();
        Intent result = new Intent().putExtra("reminderName", "Noon").putExtra("reminderHour", 12);
        screen.get().findViewById(ViewIds.addReminderButton).performClick();
        // recreate destroys and rebuilds the activity, so the pending add must still be honoured
        // when its result reaches the new instance.
        screen.recreate();
        screen.get().onActivityResult(screen.get().requestAdd, Activity.RESULT_OK, result);

        ((ListView) screen.get().findViewById(ViewIds.reminderList)).performItemClick(null, 0, 0);
        screen.recreate();
        // putExtra replaces the name on the same Intent, and an edit delivered after recreation
        // must update row 0 rather than add a second row.
        screen.get().onActivityResult(screen.get().requestEdit, Activity.RESULT_OK, result.putExtra("reminderName", "Lunch"));
        ReminderAdapter list = (ReminderAdapter) ((ListView) screen.get().findViewById(ViewIds.reminderList)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("Lunch", list.getItem(0).getName());
    }

    @Test
    public void remindersSurviveARestartAndTheBootReceiverSchedulesThem() {
        add("Morning", 7, 30);
        add("Evening", 19, 0);
        reboot();
        // A new adapter reads the saved reminders back in the order they were added, and
        // constructing it also restores both alarms, as the next assertion requires.
        ReminderAdapter restarted = new ReminderAdapter(app);
        assertEquals(2, restarted.getCount());
        assertEquals("Evening", restarted.getItem(1).getName());
        assertEquals(2, alarms().size());

        reboot();
        // The boot broadcast is delivered on the main looper, so the looper is idled before the
        // alarms are counted.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(2, alarms().size());
    }

    @Test
    public void switchingRemindersOffInTheSettingsCancelsTheAlarms() {
        add("Morning", 7, 30);
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.remindersSettings));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Preferences_Az.class.getName(), started.intent.getComponent().getClassName());
        // The settings screen is started for result with requestRefresh, and the list screen acts
        // on that request code.
        assertEquals(activity.requestRefresh, started.requestCode);

        Preferences_Az settings = Robolectric.buildActivity(Preferences_Az.class, started.intent).setup().get();
        CheckBoxPreference enabled = (CheckBoxPreference) settings.findPreference(ReminderAdapter.prefEnabled);
        assertTrue(enabled.isChecked());
        enabled.setChecked(false);
        // Even a cancelled result under requestRefresh reapplies the enabled setting: turning it
        // off cancels every alarm but keeps the reminders listed.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, alarms().size());
        assertEquals(1, list().getAdapter().getCount());

        enabled.setChecked(true);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Turning the setting back on and returning reschedules the one reminder.
        assertEquals(1, alarms().size());
    }
}
