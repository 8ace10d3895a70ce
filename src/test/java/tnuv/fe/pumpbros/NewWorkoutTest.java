/*
 * Walks the whole new-workout flow from Home's floating button. It checks that the button refuses
 * to advance without a location or an exercise, that choosing a location opens its bottom sheet,
 * that a chosen exercise is highlighted, and that the saved workout heads Home's history. It also
 * checks that the sheet keeps showing its location when the activity is re-created.
 */
package tnuv.fe.pumpbros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tnuv.fe.pumpbros.activities.MainActivity;
import tnuv.fe.pumpbros.activities.NewWorkoutActivity;

@RunWith(RobolectricTestRunner.class)
public class NewWorkoutTest {

    /** From Home's FAB through location, exercise and duration to saving; returns Home's first row. */
    private static View saveWorkoutTyping(String... durations) throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(NewWorkoutActivity.class.getName(), intent.getComponent().getClassName());
        NewWorkoutActivity activity = Robolectric.buildActivity(NewWorkoutActivity.class, intent).setup().get();
        View next = activity.findViewById(R.id.next_button);

        // No location chosen yet: the button does not move on.
        ListView locations = (ListView) activity.findViewById(R.id.workout_locations_list_view);
        next.performClick();
        assertTrue(locations.isShown());

        // Row 0 is expected to be Tivoli Park; the assertions on the sheet and on the review rely
        // on that database order.
        locations.performItemClick(locations.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("location");
        assertEquals("Tivoli Park", ((Toolbar) sheet.getDialog().findViewById(R.id.text_view_workout_location_name)).getTitle());
        ListView equipment = (ListView) sheet.getDialog().findViewById(R.id.workout_equipment_list_view);
        assertEquals(3, equipment.getCount());
        sheet.dismiss();

        next.performClick();
        // The exercises fragment is committed asynchronously, so the looper runs before its view
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locations.isShown());
        // The container fragment's root view is itself the RecyclerView of exercises.
        RecyclerView exercises = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.new_workout_container).getView();
        // No exercise chosen yet: the button does not move on.
        next.performClick();
        assertTrue(exercises.isShown());
        // Child 2 is the third exercise, which the review assertions below expect to be Squats.
        exercises.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pressed row's background turns to the accent colour, the visible mark of the
        // selection.
        assertEquals(activity.getResources().getColor(R.color.colorAccent),
                ((ColorDrawable) exercises.getChildAt(2).getBackground()).getColor());

        // No looper idle is needed here, because the review fragment is committed with commitNow.
        next.performClick();
        assertEquals("Tivoli Park", ((TextView) activity.findViewById(R.id.text_view_workout_location)).getText().toString());
        assertEquals("Squats", ((TextView) activity.findViewById(R.id.text_view_workout_exercise)).getText().toString());
        for (String duration : durations) {
            ((EditText) activity.findViewById(R.id.duration_edit_text)).setText(duration);
        }
        next.performClick();
        // isFinishing being true shows that the save step ran and called finish.
        assertTrue(activity.isFinishing());

        // Pausing and resuming makes Home reload its history, now holding the saved workout.
        home.pause().resume();
        ListView history = (ListView) home.get().findViewById(R.id.workout_history_list_view);
        return history.getAdapter().getView(0, null, history);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheChosenWorkoutAndListsItFirstOnHome() throws Exception {
        View first = saveWorkoutTyping("30");
        assertEquals("Squats", text(first, R.id.workout_name));
        assertEquals("Tivoli Park", text(first, R.id.workout_location));
        assertEquals("30 minut", text(first, R.id.workout_duration));
    }

    @Test
    public void anEmptiedDurationSavesZeroMinutes() throws Exception {
        // Typing 30 and then clearing the field must save 0, so an empty text counts as zero
        // minutes rather than keeping the earlier value.
        assertEquals("0 minut", text(saveWorkoutTyping("30", ""), R.id.workout_duration));
    }

    @Test
    public void theLocationSheetShowsItsLocationAgainAfterRotation() {
        ActivityController<NewWorkoutActivity> controller = Robolectric.buildActivity(NewWorkoutActivity.class).setup();
        ListView locations = (ListView) controller.get().findViewById(R.id.workout_locations_list_view);
        locations.performItemClick(locations.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity. The sheet comes back through the fragment
        // manager and must still show its location.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("location");
        assertEquals("Tivoli Park", ((Toolbar) sheet.getDialog().findViewById(R.id.text_view_workout_location_name)).getTitle());
    }
}
