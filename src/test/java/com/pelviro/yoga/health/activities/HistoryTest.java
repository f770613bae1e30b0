/*
 * Tests the history screen: its totals, its calendar marks, its list of one day's records and the
 * filter by a clicked day, plus records written by both workout players. save writes a
 * WorkoutRecord through HistorySaveTransaction. row binds one adapter position into a fresh view
 * holder, so its texts can be read without laying out the list. properties reads the calendar's
 * private settings by reflection to get its events and fire a day click.
 */
package com.pelviro.yoga.health.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.pelviro.yoga.health.MainActivity;
import com.pelviro.yoga.health.MainActivityTest;
import com.pelviro.yoga.health.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import callbacks.HistorySaveTransaction;
import io.realm.Realm;
import model.WorkoutRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import utils.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static void save(String name, long millis, double calories, Date date) {
        WorkoutRecord record = new WorkoutRecord();
        record.exerciseName = name;
        record.exerciseType = "z_season_fall";
        record.exerciseDuration = millis;
        record.exerciseCalories = calories;
        record.exerciseDate = date;
        record.exerciseStringDate = TimeFormatter.dateFormat.format(date);
        // executeTransaction runs on this thread and commits before returning, so the history
        // screen opened afterwards finds the record.
        Realm.getDefaultInstance().executeTransaction(new HistorySaveTransaction(record, 7));
    }

    static Activity_History history() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (Activity_History) MainActivityTest.open(main, R.id.history_btn, Activity_History.class);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // Creating and binding through the adapter fills the row as it would be filled on screen.
        // View type 0 is used for every position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The calendar's settings, where it keeps its events and its day-click listener. */
    static CalendarProperties properties(CalendarView calendar) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the calendar has no field by this name,
        // which fails the test before any assertion.
        Field field = CalendarView.class.getDeclaredField("calendarProperties");
        field.setAccessible(true);
        return (CalendarProperties) field.get(calendar);
    }

    @Test
    public void totalsMarksAndTodaysRecords() throws Exception {
        Date yesterday = new Date(System.currentTimeMillis() - 86_400_000L);
        save("yoga_11", 95_000, 12.35, new Date());
        save("Morning", 60_000, 7.8, new Date());
        save("yoga_11", 30_000, 3.9, yesterday);
        Activity_History history = history();
        View screen = history.findViewById(android.R.id.content);
        // Three records: 95 + 60 + 30 = 185 s, shown as 03:05, and 12.35 + 7.8 + 3.9 = 24.05
        // calories.
        assertEquals("3", text(screen, R.id.count_t_v));
        assertEquals("03:05", text(screen, R.id.total_time_t_v));
        // Formatted with the default locale, so the expected decimal separator matches the
        // screen's on any machine.
        assertEquals(String.format("%.2f", 24.05), text(screen, R.id.total_calories_t_v));
        // Each record gives one calendar event, so two records on the same day still count as two.
        assertEquals(3, properties(history.calendarView).getEventDays().size());

        assertEquals(TimeFormatter.dateFormat.format(new Date()), text(screen, R.id.last_date_t_v));
        // The list opens on today: 95 + 60 = 155 s, shown as 02:35, and calories of 12.35 + 7.8 =
        // 20.15.
        assertEquals("02:35 Duration", text(screen, R.id.total_time_label));
        assertEquals(String.format("%.2f Calories", 20.15), text(screen, R.id.average_calories_t_v));
        RecyclerView rows = history.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row for the key yoga_11 shows a display name, while a custom workout's own name,
        // Morning, appears as stored.
        assertEquals("Beginner Flow", text(row(rows, 0), R.id.history_name));
        assertEquals("01:35", text(row(rows, 0), R.id.history_duration));
        assertEquals("Morning", text(row(rows, 1), R.id.history_name));

        Calendar day = Calendar.getInstance();
        day.setTime(yesterday);
        // Clicking yesterday narrows the list to its single record, 30 s, shown as 00:30.
        properties(history.calendarView).getOnDayClickListener().onDayClick(new EventDay(day));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("00:30 Duration", text(screen, R.id.total_time_label));
    }

    @Test
    public void recordsOfBothPlayersAppear() {
        Activity_Yoga yoga = YogaTest.player().get();
        // Each player, skipped through all its exercises, saves one record. The fixed workout's
        // record is listed before the custom one.
        for (int i = 0; i < 4; i++) yoga.skipButton.performClick();
        Activity_CustomYoga custom = CustomYogaTest.player().get();
        // Cleared here because this class has no @After, and CustomYogaTest.player left the flag
        // set for later tests.
        com.zipoapps.premiumhelper.d_2.premium = false;
        for (int i = 0; i < 2; i++) custom.skipButton.performClick();
        RecyclerView rows = history().recyclerView;
        assertEquals("Beginner Flow", text(row(rows, 0), R.id.history_name));
        assertEquals("Morning", text(row(rows, 1), R.id.history_name));
    }

    @Test
    public void emptyDayNextMonthAndBack() {
        Activity_History history = history();
        View screen = history.findViewById(android.R.id.content);
        // With no records, the list is hidden, the date line still shows today, and the label
        // shows no_workout.
        assertEquals(View.GONE, history.recyclerView.getVisibility());
        assertEquals(TimeFormatter.dateFormat.format(new Date()), text(screen, R.id.last_date_t_v));
        assertEquals(history.getString(R.string.no_workout), text(screen, R.id.total_time_label));

        Calendar shown = history.calendarView.getCurrentPageDate();
        history.calendarView.findViewById(R.id.forwardButton).performClick();
        // Calendar.add carries into the year, so a December page moving to January still compares
        // equal by month.
        shown.add(Calendar.MONTH, 1);
        assertEquals(shown.get(Calendar.MONTH), history.calendarView.getCurrentPageDate().get(Calendar.MONTH));

        // Going back from history finishes it and starts MainActivity again.
        history.onBackPressed();
        assertTrue(history.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
