/*
 * Lists logged workouts with exercise name, location and duration, and makes each row a launcher.
 * Tapping a row starts the active-workout screen with the workout's exercise image name and its
 * duration as extras. getView reuses rows when the list supplies one and replaces the click
 * listener on every bind.
 */
package tnuv.fe.pumpbros.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.activities.ActiveWorkoutActivity;
import tnuv.fe.pumpbros.data.Workout;

public class WorkoutsListAdapter extends ArrayAdapter<Workout> {

    public WorkoutsListAdapter(@NonNull Context context, @LayoutRes int resource, List<Workout> workout) {
        super(context, resource, workout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Workout workout = getItem(position);

        View list_item_view = convertView;

        if (convertView == null) {
            list_item_view = LayoutInflater.from(getContext()).inflate(R.layout.workout_list_item, parent, false);
        }

        // Replacing the listener on each bind keeps a recycled row from starting the workout it
        // showed before; workout is final so the anonymous listener can capture it.
        list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActiveWorkoutActivity.class);
                intent.putExtra("EXERCISE_IMAGE", workout.getExercise().getImage());
                // The cast makes this a long extra, so the receiving screen has to read it as a
                // long. Reading it as an int returns the default value instead.
                intent.putExtra("EXERCISE_DURATION", (long) workout.getDuration());
                getContext().startActivity(intent);
            }
        });

        TextView name = (TextView) list_item_view.findViewById(R.id.workout_name);
        TextView location = (TextView) list_item_view.findViewById(R.id.workout_location);
        TextView duration = (TextView) list_item_view.findViewById(R.id.workout_duration);

        name.setText(workout.getExercise().getName());
        location.setText(workout.getLocation());
        // A duration of 45 is shown as "45 minut".
        duration.setText(workout.getDuration()+" minut");

        return list_item_view;
    }
}
