/*
 * Shows a date picker for a birthday, starting from the stored birthday string when it parses and
 * otherwise from today. The picked date goes to the listener passed to newInstance, and dates
 * after now cannot be picked.
 */
package com.dorrara.fusionviewservice.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * 生日选择：以已存的生日（年、月、日依次为其中的数字，月从 1 起）为初值，选定后交给 listener。
 */
public class FusionBirthdayDialog extends DialogFragment {

    private static final String BIRTHDAY = "birthday";

    private DatePickerDialog.OnDateSetListener listener;

    public static FusionBirthdayDialog newInstance(String birthday, DatePickerDialog.OnDateSetListener listener) {
        FusionBirthdayDialog dialog = new FusionBirthdayDialog();
        Bundle args = new Bundle();
        args.putString(BIRTHDAY, birthday);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        String birthday = getArguments() != null ? getArguments().getString(BIRTHDAY) : null;
        // Any run of non-digits separates the parts, so '-', '/' or CJK date characters all work,
        // and a month part of 05 becomes Calendar month 4. A leading non-digit gives an empty
        // first part, which fails parsing.
        String[] parts = birthday == null ? new String[0] : birthday.trim().split("\\D+");
        if (parts.length >= 3) {
            try {
                // All three numbers are parsed before set is called, so one bad part leaves the
                // calendar as it was. The time of day stays the current one.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
                // 格式不对时从今天开始选
            }
        }
        // The listener is the one stored by newInstance and is passed straight to the platform
        // dialog.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
