// Stand-in for Android-PickerView's TimePickerView: a date picker dialog that calls back with the date chosen.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Unlike the library's wheel picker, this stub shows the platform DatePickerDialog opened at
 * today, so only a date is picked and the time passed back is midnight.
 */
public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, final Integer cancelColor, final Integer submitColor) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month, dayOfMonth);
                listener.onTimeSelect(date.getTime(), view);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (cancelColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
                }
                if (submitColor != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
                }
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialog.getDatePicker();
    }

    public void show() {
        dialog.show();
    }
}
