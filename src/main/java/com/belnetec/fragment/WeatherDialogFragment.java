/*
 * Bottom sheet offering five weather choices; tapping one reports its code to the listener set
 * through setiWeather. Each code is fixed by its view: tv_snow 1, tv_sunny 2, tv_rain 3, tv_cloudy
 * 4, tv_cloudy_sky 5.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class WeatherDialogFragment extends BottomSheetDialogFragment {

    /**
     * May stay null; every click checks it, so taps made before setiWeather is called are dropped.
     */
    private IWeather iWeather;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The arguments bundle is empty and nothing here reads it.
     */
    public static WeatherDialogFragment newInstance() {

        WeatherDialogFragment fragment = new WeatherDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached here because onCreateView has already inflated the layout by this
        // point.
        view.findViewById(R.id.tv_snow).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (iWeather != null) {
                    iWeather.onClickWeather(1);
                }
            }
        });
        view.findViewById(R.id.tv_sunny).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                if (iWeather != null) {
                    iWeather.onClickWeather(2);
                }
            }
        });
        view.findViewById(R.id.tv_rain).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                if (iWeather != null) {
                    iWeather.onClickWeather(3);
                }
            }
        });
        view.findViewById(R.id.tv_cloudy).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                if (iWeather != null) {
                    iWeather.onClickWeather(4);
                }
            }
        });
        view.findViewById(R.id.tv_cloudy_sky).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                if (iWeather != null) {
                    iWeather.onClickWeather(5);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Can be set before or after the sheet is shown, since each click reads the field when it
     * happens.
     */
    public void setiWeather(IWeather iWeather) {
        this.iWeather = iWeather;
    }

    public interface IWeather {
        /**
         * weatherType is 1 to 5, as mapped in onViewCreated.
         */
        void onClickWeather(int weatherType);
    }
}
