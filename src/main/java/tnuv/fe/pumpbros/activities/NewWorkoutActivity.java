/*
 * Collects one Workout across three screens within this activity: a location list read from the
 * database, then ExercisesFragment in the container, then ExerciseReviewFragment. The fragments
 * report back through the two callback interfaces, which only write into the shared workout field.
 * next() reads that field and the step counter to decide whether to advance, and on the last step
 * stores the workout through DBHelper and closes. Choosing a location also opens a bottom sheet
 * describing it, while the list stays in place until the button is pressed.
 */
package tnuv.fe.pumpbros.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.adapters.ExercisesRecyclerViewAdapter;
import tnuv.fe.pumpbros.data.Workout;
import tnuv.fe.pumpbros.data.WorkoutExercise;
import tnuv.fe.pumpbros.data.WorkoutLocation;
import tnuv.fe.pumpbros.fragments.ExerciseReviewFragment;
import tnuv.fe.pumpbros.fragments.ExercisesFragment;
import tnuv.fe.pumpbros.fragments.WorkoutLocationBottomSheetFragment;
import tnuv.fe.pumpbros.helpers.DBHelper;

/**
 * Builds a workout in three steps: a location, an exercise, then the review with the duration.
 * The one button moves on once the step's choice is made, and saves at the last step.
 */
public class NewWorkoutActivity extends AppCompatActivity
        implements ExercisesRecyclerViewAdapter.OnExerciseRecyclerViewPressed, ExerciseReviewFragment.OnExerciseReviewed {

    /**
     * The step only ever moves forward through these values in this order and never goes back.
     */
    private static final int STEP_LOCATION = 0;
    private static final int STEP_EXERCISE = 1;
    private static final int STEP_REVIEW = 2;

    /**
     * One Workout lives for the whole activity. Each step fills one part of it, and the review
     * step saves it as it stands.
     */
    private final Workout workout = new Workout();
    private int step = STEP_LOCATION;
    private ListView locationsListView;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_workout);

        // Declared final so the click listener can read it. Its indices match those of names
        // because both come from the same loop, which lets a list position pick the location.
        final List<WorkoutLocation> locations = new DBHelper(this).getAllWorkoutLocations();
        List<String> names = new ArrayList<>();
        for (WorkoutLocation location : locations) {
            names.add(location.getName());
        }

        locationsListView = (ListView) findViewById(R.id.workout_locations_list_view);
        locationsListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
        locationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the name is stored on the workout. A later click on another row overwrites
                // it and opens another sheet.
                workout.setLocation(locations.get(position).getName());
                WorkoutLocationBottomSheetFragment sheet = new WorkoutLocationBottomSheetFragment();
                sheet.setWorkoutLocation(locations.get(position));
                sheet.show(getSupportFragmentManager(), "location");
            }
        });

        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // A location or exercise that is still null makes the click do nothing, which is how the
        // button waits for a choice.
        if (step == STEP_LOCATION && workout.getLocation() != null) {
            locationsListView.setVisibility(View.GONE);
            findViewById(R.id.new_workout_container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.new_workout_container, new ExercisesFragment()).commit();
            step = STEP_EXERCISE;
        } else if (step == STEP_EXERCISE && workout.getExercise() != null) {
            ExerciseReviewFragment review = new ExerciseReviewFragment();
            // Committed now, so that the review's views exist for setData.
            getSupportFragmentManager().beginTransaction().replace(R.id.new_workout_container, review).commitNow();
            review.setData(workout);
            nextButton.setText(R.string.save);
            step = STEP_REVIEW;
        } else if (step == STEP_REVIEW) {
            new DBHelper(this).addWorkout(workout);
            finish();
        }
    }

    @Override
    public void onExerciseRecyclerViewPressed(WorkoutExercise e) {
        workout.setExercise(e);
    }

    @Override
    public void onExerciseReviewed(int duration) {
        workout.setDuration(duration);
    }
}
