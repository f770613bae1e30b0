/*
 * Shows the saved workout history from Realm. onCreate totals every WorkoutRecord into a count,
 * total time and total calories, marks each record's date on the calendar, and then fills the
 * per-day panel for the current date through showDate. showDate finds records by their dd-MMM-yyyy
 * date string and gives detached copies to the horizontal HistoryAdapter list, along with that
 * day's total time and calories. The Realm instance opened in onCreate is shared by these methods
 * and closed in onDestroy.
 */
package com.pelviro.yoga.health.activities;

import listeners.CalendarDayClickListener;
import listeners.NavigationClickListener;

import adapters.HistoryAdapter;

import com.applandeo.materialcalendarview.EventDay;

import model.WorkoutRecord;

import utils.ExitHelper;
import utils.TimeFormatter;

import text.TextJoiner;

import app.listeners.ClickDispatcher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.pelviro.yoga.health.R;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.Iterator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Activity_History extends BackPressActivity {
    public static final int dummyValue = 0;
    public TextView totalTimeLabelText;
    public TextView averageCaloriesText;
    public TextView totalCaloriesText;
    public TextView totalTimeText;
    public CalendarView calendarView;
    public RecyclerView recyclerView;
    public HistoryAdapter historyAdapter;
    public TextView countText;
    public TextView lastDateText;
    public Realm realm;
    public Toolbar toolbar;
    public Animation slideInAnimation;
    public LinearLayout contentLayout;
    public TextView summaryLabelText;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);

        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        this.realm = Realm.getDefaultInstance();

        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 4));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentLayout = findViewById(R.id.linear_layout_content);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772009);
        contentLayout.startAnimation(slideInAnimation);

        titleText = findViewById(R.id.history_title);
        summaryLabelText = findViewById(R.id.summary_label);
        countText = findViewById(R.id.count_t_v);
        totalCaloriesText = findViewById(R.id.total_calories_t_v);
        totalTimeText = findViewById(R.id.total_time_t_v);
        lastDateText = findViewById(R.id.last_date_t_v);
        averageCaloriesText = findViewById(R.id.average_calories_t_v);
        totalTimeLabelText = findViewById(R.id.total_time_label);
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.findViewById(R.id.forwardButton).setOnClickListener(new ClickDispatcher(calendarView, 4));

        recyclerView = (RecyclerView) findViewById(R.id.rv_items);
        // Orientation 0 is horizontal, and false keeps the item order unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));

        historyAdapter = new HistoryAdapter();
        recyclerView.setAdapter(historyAdapter);

        // All records, unfiltered, feed both the calendar marks and the overall totals.
        RealmResults records = realm.where(WorkoutRecord.class).findAll();

        int exerciseCount = records.size();
        long totalMillis = 0;
        double totalCalories = 0;

        // A failure while marking calendar days is ignored, so the totals below are still shown.
        try {
            markEventDays(records);
        } catch (Exception e) {
        }
        Iterator it = records.iterator();
        while (it.hasNext()) {
            WorkoutRecord record = (WorkoutRecord) it.next();
            totalCalories += record.getCalories();
            // saveHistory in Activity_CustomYoga stores elapsedMs as the duration, so this sum is
            // in milliseconds. formatDuration is given milliseconds in that class
            // too.
            totalMillis += record.getDuration();
        }

        countText.setText(String.valueOf(exerciseCount));
        totalTimeText.setText(TimeFormatter.formatDuration(totalMillis));
        // Two decimals in the default locale; 15.6 shows as 15.60.
        totalCaloriesText.setText(String.format("%.2f", totalCalories));

        // The per-day panel starts on today before any day is clicked.
        showDate(new Date());
        calendarView.setOnDayClickListener(new CalendarDayClickListener(this, 1));
        titleText.setText(getString(2131886318).toUpperCase(Locale.ENGLISH));
        summaryLabelText.setText(getString(2131886315).toUpperCase(Locale.ENGLISH));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.realm.close();
    }

    @Override
    public final void handleBackPress() {
        // finish runs right after ExitHelper.show, so a back press always closes this screen.
        ExitHelper.show(this);
        finish();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void showDate(Date date) {
        // Uses the same dd-MMM-yyyy pattern and default locale that saveHistory writes, so a day
        // matches only when both strings come out identical; month abbreviations saved under a
        // different default locale will not match.
        String query = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date);
        // Records whose date string equals the selected day
        RealmQuery<WorkoutRecord> query1 = this.realm.where(WorkoutRecord.class);
        query1.equalTo("exerciseStringDate", query, Case.SENSITIVE);
        RealmResults results = query1.findAll();
        if (results.size() > 0) {
            Iterator it = results.iterator();
            double caloriesBurnedTotal = 0;
            long millisTotal = 0;
            while (it.hasNext()) {
                WorkoutRecord record = (WorkoutRecord) it.next();
                millisTotal += record.getDuration();
                caloriesBurnedTotal += record.getCalories();
            }
            String secondsString = TimeFormatter.formatDuration(millisTotal);
            String caloriesString = String.format("%.2f", caloriesBurnedTotal);
            recyclerView.setVisibility(View.VISIBLE);
            // copyFromRealm gives copies detached from the Realm, which the adapter holds in a new
            // list.
            this.historyAdapter.items = new ArrayList<>(this.realm.copyFromRealm(results));
            this.historyAdapter.notifyDataSetChanged();
            // Every result shares the queried date string, so the first record's string is the
            // selected day.
            this.lastDateText.setText(((WorkoutRecord) results.get(0)).getStringDate());
            totalTimeLabelText.setText(TextJoiner.join(secondsString, " ").append(getString(2131886317)).toString());
            averageCaloriesText.setText(TextJoiner.join(caloriesString, " ").append(getString(2131886315)).toString());
        } else {
            // When no records match, the list is hidden, the adapter is cleared, the queried date
            // is shown, and the same placeholder string fills both labels.
            recyclerView.setVisibility(View.GONE);
            this.historyAdapter.items = null;
            this.historyAdapter.notifyDataSetChanged();
            this.lastDateText.setText(query);
            totalTimeLabelText.setText(getString(2131886316));
            averageCaloriesText.setText(getString(2131886316));
        }
    }

    /**
     * Creates one EventDay per record, so several workouts on one day add several events for that
     * day, then hands the full list to the calendar.
     */
    public final void markEventDays(RealmResults records) {
        ArrayList<EventDay> eventDays = new ArrayList<>();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            Date date = ((WorkoutRecord) it.next()).getDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            EventDay event = new EventDay(cal);
            eventDays.add(event);
        }
        calendarView.setEvents(eventDays);
    }
}
