/*
 * Loads every workout exercise from the database and shows them in a vertical RecyclerView using
 * the exercise adapter. That adapter takes getContext() as its press listener, so the activity
 * hosting this fragment must implement the adapter's interface or view creation throws.
 */
package tnuv.fe.pumpbros.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.adapters.ExercisesRecyclerViewAdapter;
import tnuv.fe.pumpbros.data.WorkoutExercise;
import tnuv.fe.pumpbros.helpers.DBHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExercisesFragment extends Fragment {

    private DBHelper dbHelper;

    public ExercisesFragment() {
        // Declares that this fragment adds items to the options menu.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dbHelper = new DBHelper(getContext());
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.workouts_recycler_view, container, false);

        //Exercise definitions
        ArrayList<WorkoutExercise> exercises = dbHelper.getAllWorkoutExercises();

        ExercisesRecyclerViewAdapter adapter = new ExercisesRecyclerViewAdapter(exercises, getContext());
        recyclerView.setAdapter(adapter);
        // The list is read once here and not changed by this fragment, so the RecyclerView can
        // treat its size as fixed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

}
