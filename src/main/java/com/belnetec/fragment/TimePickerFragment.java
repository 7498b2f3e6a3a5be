/*
 * Shows a time picker dialog that starts at the current hour and minute in 24-hour mode and
 * reports the chosen time to the host activity.
 */
package com.belnetec.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The activity must implement OnTimeSetListener, or this cast throws ClassCastException.
        TimePickerDialog.OnTimeSetListener listener = (TimePickerDialog.OnTimeSetListener) getActivity();
        return new TimePickerDialog(getActivity(),
                TimePickerDialog.THEME_HOLO_LIGHT, listener, hour, minute,
                true);

    }


}
