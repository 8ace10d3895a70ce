/*
 * Home screen that shows the current weather for one fixed place and the list of logged workouts.
 * onCreateView wires the views, starts an asynchronous weather query with this fragment as the
 * callback, and reads the workouts from the database. onResume reads them again and installs a
 * fresh adapter, so workouts saved in the new-workout screen opened by the button appear on
 * return. gotWeatherInfo ends the loading state, shows the temperature, and picks the greeting and
 * icon from the weather code. The host activity must implement the nested listener.
 */
package tnuv.fe.pumpbros.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.pwittchen.weathericonview.WeatherIconView;

import java.util.List;

import tnuv.fe.pumpbros.R;
import tnuv.fe.pumpbros.activities.NewWorkoutActivity;
import tnuv.fe.pumpbros.adapters.WorkoutsListAdapter;
import tnuv.fe.pumpbros.data.Workout;
import tnuv.fe.pumpbros.helpers.DBHelper;

import zh.wang.android.yweathergetter4a.WeatherInfo;
import zh.wang.android.yweathergetter4a.YahooWeather;
import zh.wang.android.yweathergetter4a.YahooWeatherInfoListener;

/**
 * Temperature and weather handling and reading workouts.
 */
public class HomeFragment extends Fragment implements YahooWeatherInfoListener {

    private OnFragmentInteractionListener mListener;
    /**
     * This shared instance is configured in searchByPlaceName just before each query.
     */
    private YahooWeather mYahooWeather = YahooWeather.getInstance(5000, true);
    private WeatherIconView weatherIconView;
    private TextView textViewCurrentTemperature;
    private View weatherInfoWrapper;
    private ProgressBar weatherLoading;
    private DBHelper dbHelper;
    ListView workoutHistoryListView;
    private TextView welcomeText;
    List<Workout> workouts;
    FloatingActionButton mFab;
    private TextView noWorkoutsTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        dbHelper = new DBHelper(getContext());
        workouts = dbHelper.getAllWorkouts();
        // Both branches set the placeholder's visibility, so it follows the current count each
        // time the fragment resumes.
        if (workouts.size() == 0) {
            noWorkoutsTextView.setVisibility(View.VISIBLE);
        } else {
            noWorkoutsTextView.setVisibility(View.GONE);
        }
        // A new adapter over the freshly read list replaces the old one rather than updating it.
        workoutHistoryListView.setAdapter(new WorkoutsListAdapter(getContext(), 0, workouts));
        workoutHistoryListView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mFab = (FloatingActionButton) view.findViewById(R.id.fab);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewWorkoutActivity.class);
                startActivity(intent);
            }
        });

        weatherLoading = (ProgressBar) view.findViewById(R.id.weather_loading_progress_bar);
        weatherInfoWrapper = view.findViewById(R.id.weather_info_wrapper);
        textViewCurrentTemperature = (TextView) view.findViewById(R.id.text_view_current_temperature);
        welcomeText = (TextView) view.findViewById(R.id.welcome_text);
        noWorkoutsTextView = (TextView) view.findViewById(R.id.no_workouts);
        weatherIconView = (WeatherIconView) view.findViewById(R.id.weather_icon);

        //Get weather information
        searchByPlaceName("Ljubljana Slovenija");

        //Database
        dbHelper = new DBHelper(getContext());

        // onResume runs after onCreateView, so this list is soon replaced by the one read there.
        workouts = dbHelper.getAllWorkouts();

        // Only the non-empty case is handled here; onResume sets the visibility for both cases.
        if (workouts.size() > 0) {
            noWorkoutsTextView.setVisibility(View.GONE);
        }

        workoutHistoryListView = (ListView) view.findViewById(R.id.workout_history_list_view);
        workoutHistoryListView.setAdapter(new WorkoutsListAdapter(getContext(), 0, workouts));

        return view;
    }

    /**
     * Forwards a URI to the host activity while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onHomeFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void gotWeatherInfo(WeatherInfo weatherInfo, YahooWeather.ErrorType errorType) {
        // The progress bar is hidden and the wrapper shown whatever the result, so the loading
        // state ends even when the query fails.
        weatherLoading.setVisibility(View.GONE);
        weatherInfoWrapper.setVisibility(View.VISIBLE);

        // Any exception while filling the views is logged instead of escaping the callback.
        try {
            if (weatherInfo != null) {
                textViewCurrentTemperature.setText(weatherInfo.getCurrentTemp() + " ºC");
                Log.i("vreme", "" + weatherInfo.getCurrentCode());

                // 29 <= code <= 36 - sunny
                // 18 <= code <= 28 - clouds, nevihte
                // code <= 17, code >= 37 dež, sneg, ...
                if (weatherInfo.getCurrentCode() >= 29 && weatherInfo.getCurrentCode() <= 36) {
                    // For example, code 32 takes this branch and shows the sunny text and icon.
                    welcomeText.setText(R.string.sunny_weather);
                    weatherIconView.setIconResource(getString(R.string.wi_day_sunny_overcast));
                } else if (weatherInfo.getCurrentCode() >= 18 && weatherInfo.getCurrentCode() <= 28) {
                    welcomeText.setText(R.string.cloudy_weather);
                    weatherIconView.setIconResource(getString(R.string.wi_cloudy));
                } else if ((weatherInfo.getCurrentCode() >= 0 && weatherInfo.getCurrentCode() <= 18) || weatherInfo.getCurrentCode() >= 37) {
                    welcomeText.setText(R.string.rainy_weather);
                    weatherIconView.setIconResource(getString(R.string.wi_rain));
                } else {
                    // Only negative codes reach this fallback.
                    welcomeText.setText(R.string.enjoy_your_workout);
                    weatherIconView.setIconResource(getString(R.string.wi_day_sunny_overcast));
                }

                // Size and colour are applied after whichever icon was chosen, on every path where
                // weather info arrived.
                weatherIconView.setIconSize(40);
                weatherIconView.setIconColor(Color.WHITE);
            } else {
                // With no weather info only the greeting changes; the icon view is left as it was.
                welcomeText.setText(R.string.could_not_get_weather_info);
            }
        } catch (Exception e) {
            Log.e("ERROR_SETTING_WEATHER", e.getMessage());
        }


    }

    /**
     * Sets Celsius units, place-name search and icon download on the shared instance, then
     * queries. The result arrives later through gotWeatherInfo on this fragment.
     */
    private void searchByPlaceName(String location) {
        mYahooWeather.setNeedDownloadIcons(true);
        mYahooWeather.setUnit(YahooWeather.UNIT.CELSIUS);
        mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.PLACE_NAME);
        mYahooWeather.queryYahooWeatherByPlaceName(getContext(), location, HomeFragment.this);
    }

    public interface OnFragmentInteractionListener {
        void onHomeFragmentInteraction(Uri uri);
    }
}
