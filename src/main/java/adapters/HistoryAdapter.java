/*
 * Shows one day's workout records as rows of the history list. The RecyclerView asks getItemCount
 * for the row count, onCreateViewHolder inflates item_history into a Row that keeps its five
 * views, and onBindViewHolder fills a Row from the record at that position. items is a plain
 * public field, so assigning it does not notify the list, and a caller that replaces it has to ask
 * the adapter to redraw.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelviro.yoga.health.R;

import java.util.List;
import java.util.Locale;

import model.WorkoutRecord;
import utils.TimeFormatter;

/** The records of one day; items is null on a day without any. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Row> {
    public List<WorkoutRecord> items;

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        // Called only for positions below getItemCount, so a null items, which counts as zero
        // rows, is never read here.
        WorkoutRecord record = items.get(position);
        Context context = row.itemView.getContext();
        String pkg = context.getPackageName();
        // A built-in workout saves a string key as its name, a custom one the text the user typed.
        int nameId = context.getResources().getIdentifier(record.exerciseName, "string", pkg);
        row.name.setText(nameId != 0 ? context.getString(nameId) : record.exerciseName);
        row.date.setText(record.exerciseStringDate);
        row.duration.setText(TimeFormatter.formatDuration(record.exerciseDuration));
        // Formatted in the default locale, so 3.5 shows as "3.50" followed by the calories label,
        // or "3,50" where the comma is the decimal mark.
        row.calories.setText(String.format(Locale.getDefault(), "%.2f %s", record.exerciseCalories, context.getString(R.string.calories)));
        // exerciseType names a drawable, looked up by key in the same way as the name.
        row.image.setImageResource(context.getResources().getIdentifier(record.exerciseType, "drawable", pkg));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Finds the row's views once per inflation, so binding a recycled row needs no further
     * lookups.
     */
    static class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView duration;
        final TextView calories;
        final ImageView image;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.history_name);
            date = view.findViewById(R.id.history_date);
            duration = view.findViewById(R.id.history_duration);
            calories = view.findViewById(R.id.history_calories);
            image = view.findViewById(R.id.history_image);
        }
    }
}
