/*
 * Shows equipment as tiles in a RecyclerView, binding only each item's name into the tile title.
 * The list is kept by reference, so a later change to it appears only after the owner notifies the
 * adapter.
 */
package tnuv.fe.pumpbros.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.data.WorkoutEquipment;

public class WorkoutEquipmentRecyclerViewAdapter extends RecyclerView.Adapter<WorkoutEquipmentRecyclerViewAdapter.ViewHolder> {
    private ArrayList<WorkoutEquipment> mWorkoutEquipment;

    public WorkoutEquipmentRecyclerViewAdapter(ArrayList<WorkoutEquipment> workoutEquipment){
        mWorkoutEquipment = workoutEquipment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mWorkoutEquipment.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mWorkoutEquipment.size();
    }

    /**
     * Finds the title view once, when the tile layout is inflated, so binding a tile is a single
     * setText.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.workout_equipment_tile, parent, false));
            name = (TextView) itemView.findViewById(R.id.tile_title);
        }
    }
}
