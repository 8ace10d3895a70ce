/*
 * Checks MainActivity's two menu actions. The equipment dialog must hold one tile per equipment
 * row, in the order the test lists. Clearing the history must empty Home's list and show the empty
 * notice.
 */
package tnuv.fe.pumpbros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tnuv.fe.pumpbros.activities.MainActivity;
import tnuv.fe.pumpbros.helpers.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Searches the view tree depth first for the first RecyclerView. A view that is not a
     * ViewGroup skips the loop, and null means no RecyclerView was found.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void equipmentShowsEveryPieceAsATile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_equipment);
        // Idling the main looper lets the dialog finish showing before its window is searched.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView tiles = findRecyclerView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Creates and binds a holder for each position directly with view type 0, so every
            // item is read whatever the grid has laid out.
            RecyclerView.ViewHolder tile = tiles.getAdapter().createViewHolder(tiles, 0);
            tiles.getAdapter().bindViewHolder(tile, i);
            names.add(((TextView) tile.itemView.findViewById(R.id.tile_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Pull-up bar", "Parallel bars", "Bench", "Rings", "Running track"), names);
    }

    @Test
    public void clearingTheHistoryEmptiesHome() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        DBHelper db = new DBHelper(home.get());
        db.addWorkout(HomeTest.workout("Rožnik", "Running", 30));
        db.close();
        // Pausing and resuming makes Home list the added workout before the clear, so the emptied
        // list is a real change.
        home.pause().resume();

        shadowOf(home.get()).clickMenuItem(R.id.action_clear_history);
        // The fragment's detach and attach are committed asynchronously, so the looper is idled
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) home.get().findViewById(R.id.workout_history_list_view)).getCount());
        assertTrue(home.get().findViewById(R.id.no_workouts).isShown());
    }
}
