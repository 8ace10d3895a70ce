/*
 * Starts MainActivity under Robolectric and checks three things: Home's first state, the weather
 * panel filled from a local HTTP server the test controls, and the history list after workouts are
 * written into the database. The weather tests point YahooWeather at that server through a system
 * property. stopServer clears the property and stops the server after each test, so later tests
 * fall back to the default address.
 */
package tnuv.fe.pumpbros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import tnuv.fe.pumpbros.activities.MainActivity;
import tnuv.fe.pumpbros.data.Workout;
import tnuv.fe.pumpbros.data.WorkoutExercise;
import tnuv.fe.pumpbros.helpers.DBHelper;
import zh.wang.android.yweathergetter4a.YahooWeather;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Stays null in tests that never call serveWeather, which is why stopServer checks for null.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        System.clearProperty(YahooWeather.URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves one answer on loopback and points the weather lookup at it. */
    private void serveWeather(final String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the
        // property's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Passes the byte count of the UTF-8 body, which can exceed the string's length when
            // the text has non-ASCII characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(YahooWeather.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/weather");
    }

    private static MainActivity startAndAwaitWeather() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wrapper becoming visible shows that the weather listener ran. Waits gives up after
        // about five seconds, so a broken lookup fails on the asserts instead of hanging the test.
        Waits.until(() -> activity.findViewById(R.id.weather_info_wrapper).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnHomeWithEmptyHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertTrue(activity.findViewById(R.id.no_workouts).isShown());
        assertEquals(0, ((ListView) activity.findViewById(R.id.workout_history_list_view)).getCount());
    }

    @Test
    public void showsTemperatureGreetingAndIconForTheCode() throws Exception {
        // The answer holds only the one condition element that parse reads. The test expects its
        // temperature with the degree suffix, and the greeting and icon strings chosen for its
        // code.
        serveWeather("<rss xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel><item>"
                + "<yweather:condition code=\"26\" temp=\"14\" text=\"Cloudy\"/></item></channel></rss>");
        MainActivity activity = startAndAwaitWeather();
        assertEquals("14 ºC", text(activity, R.id.text_view_current_temperature));
        assertEquals(activity.getString(R.string.cloudy_weather), text(activity, R.id.welcome_text));
        assertEquals(activity.getString(R.string.wi_cloudy), text(activity, R.id.weather_icon));
        assertEquals(View.GONE, activity.findViewById(R.id.weather_loading_progress_bar).getVisibility());
    }

    @Test
    public void showsFailureTextWithNoService() throws Exception {
        serveWeather("");
        // Stopping the server right after starting it leaves the property pointing at a port where
        // nothing listens. The connection then fails, and Home shows the failure text.
        server.stop(0);
        MainActivity activity = startAndAwaitWeather();
        assertEquals(activity.getString(R.string.could_not_get_weather_info), text(activity, R.id.welcome_text));
    }

    @Test
    public void listsAWorkoutAddedNewestFirstOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DBHelper db = new DBHelper(activity);
        db.addWorkout(workout("Tivoli Park", "Squats", 20));
        db.addWorkout(workout("Rožnik", "Push-ups", 45));
        db.close();

        // Pausing and resuming reloads the list, and the second workout added must come first.
        controller.pause().resume();
        ListView history = (ListView) activity.findViewById(R.id.workout_history_list_view);
        assertEquals(2, history.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_workouts).getVisibility());
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("Push-ups", ((TextView) first.findViewById(R.id.workout_name)).getText().toString());
        assertEquals("Rožnik", ((TextView) first.findViewById(R.id.workout_location)).getText().toString());
        // The duration text is the stored minutes followed by the app's unit word.
        assertEquals("45 minut", ((TextView) first.findViewById(R.id.workout_duration)).getText().toString());
    }

    /**
     * Builds a workout with only a location, an exercise name and minutes, which is enough for a
     * history row. The exercise's other fields stay unset.
     */
    static Workout workout(String location, String exercise, int duration) {
        WorkoutExercise workoutExercise = new WorkoutExercise();
        workoutExercise.setName(exercise);
        Workout workout = new Workout(location, duration);
        workout.setExercise(workoutExercise);
        return workout;
    }
}
