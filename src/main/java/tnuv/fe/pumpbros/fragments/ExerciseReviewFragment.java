/*
 * Shows a workout's location and exercise next to an editable duration, and reports the duration
 * to the host activity on every keystroke. The host must implement the nested interface. onAttach
 * stores the host and onDetach clears it, so edits made while detached are not reported. setData
 * writes into views created in onCreateView, so it can only be called once the view exists.
 */
package tnuv.fe.pumpbros.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.data.Workout;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExerciseReviewFragment extends Fragment {


    private OnExerciseReviewed mListener;
    private EditText durationEditText;


    private TextView workoutLocation;
    private TextView workoutExercise;

    public interface OnExerciseReviewed {
        void onExerciseReviewed(int duration);
    }

    public ExerciseReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exercise_review, container, false);

        workoutLocation = (TextView) rootView.findViewById(R.id.text_view_workout_location);
        workoutExercise = (TextView) rootView.findViewById(R.id.text_view_workout_exercise);
        durationEditText = (EditText) rootView.findViewById(R.id.duration_edit_text);

        durationEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    // An empty field reports 0; otherwise the text is parsed, e.g. "25" reports
                    // 25. parseInt throws NumberFormatException on any text that is not a plain
                    // integer.
                    mListener.onExerciseReviewed((s.length() > 0) ? Integer.parseInt(s.toString()) : 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnExerciseReviewed) {
            mListener = (OnExerciseReviewed) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnExerciseReviewed");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The workout must have its exercise set, because the exercise's name is read.
     */
    public void setData(Workout workout) {
        workoutLocation.setText(workout.getLocation());
        workoutExercise.setText(workout.getExercise().getName());
    }

}
