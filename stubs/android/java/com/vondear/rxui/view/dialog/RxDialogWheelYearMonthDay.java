// Stand-in for the RxTool library's RxDialogWheelYearMonthDay (not served by any registry):
// a Dialog with year / month / day NumberPickers, a day CheckBox and 确定 / 取消 buttons.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class RxDialogWheelYearMonthDay extends Dialog {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final CheckBox checkBoxDay;
    private final TextView sureView;
    private final TextView cancleView;

    public RxDialogWheelYearMonthDay(Context context, int startYear, int endYear) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (endYear < startYear) {
            int t = startYear;
            startYear = endYear;
            endYear = t;
        }
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        yearPicker = newPicker(context, startYear, endYear, endYear);
        monthPicker = newPicker(context, 1, 12, 1);
        dayPicker = newPicker(context, 1, daysIn(endYear, 1), 1);
        wheels.addView(yearPicker, weighted());
        wheels.addView(monthPicker, weighted());
        wheels.addView(dayPicker, weighted());
        root.addView(wheels);

        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(refreshDays);
        monthPicker.setOnValueChangedListener(refreshDays);

        checkBoxDay = new CheckBox(context);
        checkBoxDay.setText("日");
        checkBoxDay.setChecked(true);
        checkBoxDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dayPicker.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
        root.addView(checkBoxDay);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        sureView = newButton(context, "确定", pad);
        cancleView = newButton(context, "取消", pad);
        buttons.addView(sureView, weighted());
        buttons.addView(cancleView, weighted());
        root.addView(buttons);

        setContentView(root);
    }

    private static NumberPicker newPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView newButton(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setClickable(true);
        return view;
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    }

    private static int daysIn(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateDayRange() {
        int max = daysIn(yearPicker.getValue(), monthPicker.getValue());
        int day = Math.min(dayPicker.getValue(), max);
        dayPicker.setMaxValue(max);
        dayPicker.setValue(day);
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancleView() {
        return cancleView;
    }

    public CheckBox getCheckBoxDay() {
        return checkBoxDay;
    }

    public int getSelectorYear() {
        return yearPicker.getValue();
    }

    public int getSelectorMonth() {
        return monthPicker.getValue();
    }

    public int getSelectorDay() {
        return dayPicker.getValue();
    }
}
