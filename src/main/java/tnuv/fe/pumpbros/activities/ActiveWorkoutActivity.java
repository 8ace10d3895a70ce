/*
 * Reads the exercise's image name and minutes from the starting intent, loads the picture from the
 * app's assets with Glide, and shows a minutes:seconds countdown that a CountDownTimer rewrites
 * once a second until it shows the done text. The timer is kept in a field only so that onDestroy
 * can cancel it.
 */
package tnuv.fe.pumpbros.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

import tnuv.fe.pumpbros.R;

/**
 * Shows the exercise's picture and counts the workout's minutes down to zero. Started by
 * WorkoutsListAdapter with the extras EXERCISE_IMAGE and EXERCISE_DURATION (a long, in minutes).
 */
public class ActiveWorkoutActivity extends AppCompatActivity {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_workout);

        ImageView picture = (ImageView) findViewById(R.id.active_workout_image);
        final TextView timeLeft = (TextView) findViewById(R.id.active_workout_time_left);

        Glide.with(this).load("file:///android_asset/exercises/" + getIntent().getStringExtra("EXERCISE_IMAGE") + ".png").into(picture);

        // Minutes become milliseconds, so 2 becomes 120000. A missing extra gives 0, so the timer
        // finishes at once and shows the done text.
        long duration = getIntent().getLongExtra("EXERCISE_DURATION", 0) * 60 * 1000;
        timeLeft.setText(formatTimeLeft(duration));
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft.setText(formatTimeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeLeft.setText(R.string.workout_done);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing into the views of a destroyed
        // activity.
        timer.cancel();
    }

    /**
     * Minutes and seconds, a started second counted as whole; for example, 90000 ms is "1:30".
     */
    private static String formatTimeLeft(long millis) {
        // Adding 999 rounds up. For example, 119001 ms becomes 120 s and still shows 2:00, and
        // only 0 ms shows 0:00.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
