/*
 * Shows a date picker preset to today. The chosen date goes straight to the host activity, which
 * must implement DatePickerDialog.OnDateSetListener or the cast throws ClassCastException.
 */
package com.belnetec.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months count from 0, the same base DatePickerDialog expects, so no adjustment
        // is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = (DatePickerDialog.OnDateSetListener) getActivity();
        final DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day);
        return dialog1;
    }
}
