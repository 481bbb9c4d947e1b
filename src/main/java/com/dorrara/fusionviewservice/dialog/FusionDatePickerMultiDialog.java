/*
 * Dialog for picking a date range on a CalendarView. Each tapped day is passed, as midnight
 * millis, to the CalendarSelectListener, which keeps start and end, and the range text shows what
 * that listener reports back. Clear resets the listener and the text, then tells the
 * OnDatePickerMultiListener; submit tells it and then dismisses. Both listeners are set from
 * outside and may be null, in which case the related step is skipped.
 */
package com.dorrara.fusionviewservice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.calendar.CalendarSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期范围选择框：在日历上依次点选起止日期（范围交给 CalendarSelectListener），
 * “确定”提交并关闭，“清除”清空已选范围。
 */
public class FusionDatePickerMultiDialog extends DialogFragment {

    private CalendarSelectListener calendarSelectListener;
    private OnDatePickerMultiListener onDatePickerMultiListener;

    public interface OnDatePickerMultiListener {
        void onSubmit();

        void clear();
    }

    public static FusionDatePickerMultiDialog newInstance() {
        return new FusionDatePickerMultiDialog();
    }

    public void setCalendarSelectListener(CalendarSelectListener calendarSelectListener) {
        this.calendarSelectListener = calendarSelectListener;
    }

    public void setOnDatePickerMultiListener(OnDatePickerMultiListener onDatePickerMultiListener) {
        this.onDatePickerMultiListener = onDatePickerMultiListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fusion_date_picker_multi, container, false);
        TextView tvRange = view.findViewById(R.id.tv_range);
        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        // Days after now cannot be tapped.
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener((v, year, month, dayOfMonth) -> {
            // Without a selection listener a tap changes nothing, not even the range text.
            if (calendarSelectListener == null) {
                return;
            }
            Calendar day = Calendar.getInstance();
            // clear() zeroes the time fields, so the millis are midnight of the tapped day in the
            // default time zone rather than carrying the current time. The month from the view is
            // already 0-based, as Calendar expects.
            day.clear();
            day.set(year, month, dayOfMonth);
            calendarSelectListener.onDaySelected(day.getTimeInMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Start and end are read back after onDaySelected, so the text reflects where the
            // listener placed the new day.
            tvRange.setText(format.format(new Date(calendarSelectListener.getStart())) + "->"
                    + format.format(new Date(calendarSelectListener.getEnd())));
        });
        view.findViewById(R.id.btn_clear).setOnClickListener(v -> {
            if (calendarSelectListener != null) {
                calendarSelectListener.reset();
            }
            // The hint is restored even when no selection listener is set.
            tvRange.setText(R.string.date_picker_hint);
            if (onDatePickerMultiListener != null) {
                onDatePickerMultiListener.clear();
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (onDatePickerMultiListener != null) {
                onDatePickerMultiListener.onSubmit();
            }
            // Dismisses after onSubmit, so the callback runs while the dialog is still attached.
            dismiss();
        });
        return view;
    }
}
