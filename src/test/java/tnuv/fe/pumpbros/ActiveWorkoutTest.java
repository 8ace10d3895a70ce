/*
 * Follows a history row on Home into ActiveWorkoutActivity and checks the picture and the
 * countdown. It uses Robolectric's paused main looper to move the timer's clock forward.
 */
package tnuv.fe.pumpbros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tnuv.fe.pumpbros.activities.ActiveWorkoutActivity;
import tnuv.fe.pumpbros.activities.MainActivity;
import tnuv.fe.pumpbros.helpers.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class ActiveWorkoutTest {

    @Test
    public void aHistoryRowShowsTheExercisePictureAndCountsItsMinutesDown() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        DBHelper db = new DBHelper(home.get());
        db.addWorkout(HomeTest.workout("Tivoli Park", "Pull-ups", 2));
        db.close();
        // Pausing and resuming makes Home read the history again, so the workout written straight
        // to the database appears in the list.
        home.pause().resume();
        ListView history = (ListView) home.get().findViewById(R.id.workout_history_list_view);
        history.getAdapter().getView(0, null, history).performClick();

        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ActiveWorkoutActivity.class.getName(), intent.getComponent().getClassName());
        final ActiveWorkoutActivity activity = Robolectric.buildActivity(ActiveWorkoutActivity.class, intent).setup().get();
        TextView timeLeft = (TextView) activity.findViewById(R.id.active_workout_time_left);
        // Two minutes shows 2:00 before any tick.
        assertEquals("2:00", timeLeft.getText().toString());

        final ImageView picture = (ImageView) activity.findViewById(R.id.active_workout_image);
        // Glide decodes off the main thread, so the drawable appears only after Waits has run the
        // looper.
        Waits.until(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());

        // 75 s into the 120 s timer leaves 45 s, shown as 0:45. A further 46 s passes the 120 s
        // end, so onFinish writes the done text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertEquals("0:45", timeLeft.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals(activity.getString(R.string.workout_done), timeLeft.getText().toString());
    }
}
