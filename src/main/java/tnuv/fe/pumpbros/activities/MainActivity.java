/*
 * Hosts HomeFragment in the content area and adds two menu actions. One reads every equipment row
 * from DBHelper into a two-column tile grid inside a dialog. The other deletes all saved workouts
 * and rebuilds Home's view so that its history list reloads. The Home interaction callback is
 * required by the listener interface and does nothing.
 */
package tnuv.fe.pumpbros.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.adapters.WorkoutEquipmentRecyclerViewAdapter;
import tnuv.fe.pumpbros.fragments.HomeFragment;
import tnuv.fe.pumpbros.helpers.DBHelper;

/**
 * The start: shows HomeFragment, and from its menu the equipment tiles and clearing the history.
 */
public class MainActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds Home only on a fresh start: after a rotation the fragment manager restores Home
        // itself, and adding it again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_equipment:
                RecyclerView tiles = new RecyclerView(this);
                tiles.setLayoutManager(new GridLayoutManager(this, 2));
                tiles.setAdapter(new WorkoutEquipmentRecyclerViewAdapter(
                        new ArrayList<>(new DBHelper(this).getAllWorkoutEquipments())));
                // The dialog has no buttons, so it closes only by the back key or a touch outside
                // it.
                new AlertDialog.Builder(this).setTitle(R.string.equipment).setView(tiles).show();
                return true;
            case R.id.action_clear_history:
                // Removes every saved workout at once, with no confirmation step before it.
                new DBHelper(this).deleteWorkouts();
                // Detaching and attaching Home again makes it read the now empty history.
                Fragment home = getSupportFragmentManager().findFragmentById(android.R.id.content);
                getSupportFragmentManager().beginTransaction().detach(home).attach(home).commit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onHomeFragmentInteraction(Uri uri) {
    }
}
