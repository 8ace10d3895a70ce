/*
 * Fills a ListView with equipment rows, each showing a name and a picture that Glide loads from
 * the app's assets. getView inflates the fixed row layout only when the list hands it no row to
 * reuse. The layout id passed to the constructor goes to ArrayAdapter, but this getView does not
 * use it.
 */
package tnuv.fe.pumpbros.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.data.WorkoutEquipment;

public class WorkoutEquipmentListAdapter extends ArrayAdapter<WorkoutEquipment> {

    public WorkoutEquipmentListAdapter(@NonNull Context context, @LayoutRes int resource, List<WorkoutEquipment> workoutEquipment) {
        super(context, resource, workoutEquipment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkoutEquipment workoutEquipment = getItem(position);
        View list_item_view = convertView;
        // A reused row still shows the previous item's text and image; both are overwritten below,
        // so each row shows its own item.
        if (convertView == null) {
            list_item_view = LayoutInflater.from(getContext()).inflate(R.layout.workout_equipment_list_item, parent, false);
        }

        TextView name = (TextView) list_item_view.findViewById(R.id.workout_equipment_name);
        ImageView picture = (ImageView) list_item_view.findViewById(R.id.workout_equipment_image);
        name.setText(workoutEquipment.getName());
        Glide.with(getContext()).load("file:///android_asset/equipment/" + workoutEquipment.getImage() + ".png").into(picture);
        return list_item_view;
    }
}
