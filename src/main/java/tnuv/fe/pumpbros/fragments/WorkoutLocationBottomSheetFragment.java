/*
 * Bottom sheet describing one workout location: its name as the toolbar title, a picture from the
 * app's assets, a description, and a list of the equipment the database records for that location.
 * Callers must call setWorkoutLocation before showing the sheet, because setupDialog reads the
 * location from the fragment arguments. The content view is built in setupDialog and set on the
 * dialog as the last step.
 */
package tnuv.fe.pumpbros.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.adapters.WorkoutEquipmentListAdapter;
import tnuv.fe.pumpbros.data.WorkoutEquipment;
import tnuv.fe.pumpbros.data.WorkoutLocation;
import tnuv.fe.pumpbros.helpers.DBHelper;

public class WorkoutLocationBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_WORKOUT_LOCATION = "workoutLocation";
    private WorkoutLocation mWorkoutLocation;
    private Toolbar name;
    private ImageView picture;
    private TextView description;
    private DBHelper dbHelper;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent, since the dialog becomes its container through setContentView
        // at the end.
        View contentView = View.inflate(getContext(), R.layout.workout_location_bottom_sheet, null);

        name = (Toolbar) contentView.findViewById(R.id.text_view_workout_location_name);
        picture = (ImageView) contentView.findViewById(R.id.text_view_workout_location_picture);
        description = (TextView) contentView.findViewById(R.id.text_view_workout_location_description);


        // The location is read back from the arguments, which the system keeps when it recreates
        // the sheet; showing the sheet before setWorkoutLocation fails here.
        mWorkoutLocation = (WorkoutLocation) getArguments().getSerializable(ARG_WORKOUT_LOCATION);
        name.setTitle(mWorkoutLocation.getName());
        Glide.with(getContext()).load("file:///android_asset/locations/" + mWorkoutLocation.getImage() + ".jpg").into(picture);
        description.setText(mWorkoutLocation.getDescription());

        dbHelper = new DBHelper(getContext());
        // Equipment is looked up by the location's id; an empty result leaves the list view empty.
        List<WorkoutEquipment> workoutEquipmentOnLocation = dbHelper.getAllWorkoutEquipmentOnLocation(mWorkoutLocation.getId());
        System.out.println("JEL IMA ALI NEMA: " + workoutEquipmentOnLocation.size());

        System.out.println(mWorkoutLocation.getId());

        ListView workoutEquipmentListView = (ListView) contentView.findViewById(R.id.workout_equipment_list_view);
        workoutEquipmentListView.setAdapter(new WorkoutEquipmentListAdapter(getContext(), 0, workoutEquipmentOnLocation));

        dialog.setContentView(contentView);
    }

    /**
     * Putting the location into arguments keeps it through recreation of the sheet; any earlier
     * arguments are replaced.
     */
    public void setWorkoutLocation(WorkoutLocation wl) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_WORKOUT_LOCATION, wl);
        setArguments(args);
    }
}
