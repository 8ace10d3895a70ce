/*
 * Binds a list of workout exercises into rows showing an image, name and description, and
 * highlights the row the user last tapped. The hosting Context must implement the nested press
 * interface, because the constructor casts it into the listener and throws otherwise. A tap
 * records the row's position, rebinds every row so only that row takes the accent colour, then
 * hands the tapped exercise to the listener.
 */
package tnuv.fe.pumpbros.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.data.WorkoutExercise;

public class ExercisesRecyclerViewAdapter extends RecyclerView.Adapter<ExercisesRecyclerViewAdapter.ViewHolder> {
    private final ArrayList<WorkoutExercise> mExercises;
    private OnExerciseRecyclerViewPressed mListener;
    private Context context;
    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted until the
     * first tap.
     */
    private int selected = -1;

    public ExercisesRecyclerViewAdapter(ArrayList<WorkoutExercise> exercises, Context ctx) {
        mExercises = exercises;
        context = ctx;
        // Checking here makes a host of the wrong type fail when the adapter is built, not on the
        // first tap.
        if (context instanceof OnExerciseRecyclerViewPressed) {
            mListener = (OnExerciseRecyclerViewPressed) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkoutExercise exercise = mExercises.get(position);

        if (selected == position) {
            holder.rootView.setBackgroundColor(holder.rootView.getResources().getColor(R.color.colorAccent));
        } else {
            holder.rootView.setBackgroundColor(holder.rootView.getResources().getColor(R.color.colorPrimary));
        }

        Glide.with(context).load("file:///android_asset/exercises/" + exercise.getImage() + ".png").into(holder.picture);
        // getIdentifier looks up a drawable of the same name in the app package and returns 0 when
        // there is none.
        holder.picture.setImageResource(holder.rootView.getResources().getIdentifier(exercise.getImage(), "drawable", "tnuv.fe.pumpbros"));
        holder.name.setText(exercise.getName());
        holder.description.setText(exercise.getDescription());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection; notifyDataSetChanged
                // rebinds every row so the previously selected one returns to the primary colour.
                selected = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onExerciseRecyclerViewPressed(exercise);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExercises.size();
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so each bind only sets their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView picture;
        public TextView name;
        public TextView description;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.workout_item_layout, parent, false));
            rootView = itemView;
            picture = (ImageView) itemView.findViewById(R.id.workout_exercise_image);
            name = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.workout_exercise_description);
        }
    }

    public interface OnExerciseRecyclerViewPressed {
        void onExerciseRecyclerViewPressed(WorkoutExercise e);
    }
}
