/*
 * Reads workouts, exercises, equipment and locations from a bundled SQLite database, and adds or
 * clears workout records. Each read method runs one raw query, walks the cursor row by row, and
 * builds plain data objects by fixed column position. So the column order of each table must match
 * the indexes used here. Workouts point to their exercise by name, so addWorkout writes exactly
 * the key that getAllWorkouts joins on.
 */
package tnuv.fe.pumpbros.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import tnuv.fe.pumpbros.data.Workout;
import tnuv.fe.pumpbros.data.WorkoutEquipment;
import tnuv.fe.pumpbros.data.WorkoutExercise;
import tnuv.fe.pumpbros.data.WorkoutLocation;

public class DBHelper extends SQLiteAssetHelper {
    /**
     * Passed to SQLiteAssetHelper together with DATABASE_NAME; at version 1 no upgrade step is
     * defined here.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "dbTest.db";

    // Database table names
    private static final String WORKOUTS_TABLE_NAME = "Workouts";
    /**
     * The read methods address columns by index, so a schema change in any of these tables needs
     * matching index changes in the methods that read it.
     */
    private static final String WORKOUT_EXERCISES_TABLE_NAME = "WorkoutExercises";
    private static final String WORKOUT_EQUIPMENT_TABLE_NAME = "WorkoutEquipment";
    private static final String WORKOUT_LOCATIONS_TABLE_NAME = "WorkoutLocations";
    /**
     * Link table between locations and equipment: its Location column is filtered on, and column
     * index 2 holds the equipment id.
     */
    private static final String EQUIPMENT_LOCATIONS_TABLE_NAME = "EquipmentLocations";


    public DBHelper(Context context) {
        // Constructor just inserts database name and version
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The inner join drops any workout whose exercise name has no row in WorkoutExercises. Rows
     * come back highest id first.
     */
    public List<Workout> getAllWorkouts() {
        List<Workout> workoutsList = new ArrayList<Workout>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + WORKOUTS_TABLE_NAME + " INNER JOIN " + WORKOUT_EXERCISES_TABLE_NAME
                + " ON " + WORKOUT_EXERCISES_TABLE_NAME + ".name" + " = " + WORKOUTS_TABLE_NAME + ".exercise" + " ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Workout workout = new Workout();
                WorkoutExercise workoutExercise = new WorkoutExercise();
                // Indexes 0 to 2 are the workout's own columns. Index 3 is skipped, because the
                // exercise name is read again from the joined table at index 5. A null or
                // non-numeric id or duration makes parseInt throw NumberFormatException.
                workout.setId(Integer.parseInt(cursor.getString(0)));
                workout.setLocation(cursor.getString(1));
                workout.setDuration(Integer.parseInt(cursor.getString(2)));
                // Indexes 4 to 7 belong to the joined WorkoutExercises row, so they assume
                // Workouts has exactly four columns.
                workoutExercise.setId(Integer.parseInt(cursor.getString(4)));
                workoutExercise.setName(cursor.getString(5));
                workoutExercise.setDescription(cursor.getString(6));
                workoutExercise.setImage(cursor.getString(7));
                workout.setExercise(workoutExercise);
                workoutsList.add(workout);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return workoutsList;
    }

    public List<WorkoutEquipment> getAllWorkoutEquipments() {
        List<WorkoutEquipment> equipmentList = new ArrayList<WorkoutEquipment>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + WORKOUT_EQUIPMENT_TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WorkoutEquipment equipment = new WorkoutEquipment();
                equipment.setId(Integer.parseInt(cursor.getString(0)));
                equipment.setName(cursor.getString(1));
                equipment.setImage(cursor.getString(2));
                equipmentList.add(equipment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return equipmentList;
    }

    /**
     * Works in two phases: first it collects equipment ids linked to the location, then it runs
     * one query per id. For example, if location 3 links to equipment 5 and 7, two lookups run,
     * and the list holds those two items in link-table order. A duplicate link yields a duplicate
     * item. An id with no equipment row adds nothing.
     */
    public List<WorkoutEquipment> getAllWorkoutEquipmentOnLocation(int idLocation) {
        ArrayList<Integer> equipmentsId = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + EQUIPMENT_LOCATIONS_TABLE_NAME + " WHERE " + "Location = " + idLocation;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                // Only the equipment id at index 2 is kept from each link row.
                equipmentsId.add(Integer.parseInt(cursor.getString(2)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        List<WorkoutEquipment> equipmentList = new ArrayList<WorkoutEquipment>();

        // The same db handle is reused, and the cursor variable is reassigned and closed on each
        // pass.
        for (Integer equipmentId : equipmentsId) {
            // Select All Query
            selectQuery = "SELECT  * FROM " + WORKOUT_EQUIPMENT_TABLE_NAME + " WHERE " + "id = " + equipmentId;

            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows
            if (cursor.moveToFirst()) {
                do {
                    WorkoutEquipment equipment = new WorkoutEquipment();
                    equipment.setId(Integer.parseInt(cursor.getString(0)));
                    equipment.setName(cursor.getString(1));
                    equipment.setImage(cursor.getString(2));
                    // adding to list
                    equipmentList.add(equipment);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // returning equipment list
        return equipmentList;
    }

    public List<WorkoutLocation> getAllWorkoutLocations() {
        List<WorkoutLocation> locationsList = new ArrayList<WorkoutLocation>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + WORKOUT_LOCATIONS_TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WorkoutLocation location = new WorkoutLocation();
                location.setId(Integer.parseInt(cursor.getString(0)));
                location.setName(cursor.getString(1));
                // Latitude and longitude are read as strings and parsed, so a null or non-numeric
                // value throws rather than defaulting to zero.
                location.setLat(Double.parseDouble(cursor.getString(2)));
                location.setLng(Double.parseDouble(cursor.getString(3)));
                location.setAddress(cursor.getString(4));
                location.setDescription(cursor.getString(5));
                location.setImage(cursor.getString(6));
                locationsList.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return locationsList;
    }

    /**
     * Unlike the other readers, this one declares ArrayList as its return type, so callers can
     * rely on that concrete type.
     */
    public ArrayList<WorkoutExercise> getAllWorkoutExercises() {
        ArrayList<WorkoutExercise> exercisesList = new ArrayList<WorkoutExercise>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + WORKOUT_EXERCISES_TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WorkoutExercise exercise = new WorkoutExercise();
                exercise.setId(Integer.parseInt(cursor.getString(0)));
                exercise.setName(cursor.getString(1));
                exercise.setDescription(cursor.getString(2));
                exercise.setImage(cursor.getString(3));
                // adding to list
                exercisesList.add(exercise);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return exercisesList;
    }

    /**
     * The exercise is stored by name, not by id, so it must match WorkoutExercises.name exactly,
     * or getAllWorkouts will not return this workout. A null exercise throws before anything is
     * inserted. The id column is not set here.
     */
    public void addWorkout(Workout workout) {
        final String LOCATION_ROW_NAME = "location";
        final String EXERCISE_ROW_NAME = "exercise";
        final String DURATION_ROW_NAME = "duration";

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(LOCATION_ROW_NAME, workout.getLocation());
        values.put(DURATION_ROW_NAME, workout.getDuration());
        values.put(EXERCISE_ROW_NAME, workout.getExercise().getName());

        // Inserting Row
        db.insert(WORKOUTS_TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Removes every row from Workouts only. Exercises, equipment, locations and their links are
     * left as they are.
     */
    public void deleteWorkouts() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM " + WORKOUTS_TABLE_NAME);

    }
}
