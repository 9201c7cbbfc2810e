// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): wheels for the date and time
// fields the type flags name (year, month, day, hours, minutes, seconds), kept within the range, in a dialog.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = copy(options.startDate != null ? options.startDate : at(1900, 0, 1));
        end = copy(options.endDate != null ? options.endDate : at(2100, 11, 31));
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit(current());
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(options.labels != null && i < options.labels.length ? options.labels[i] : null);
            wheels[i].setOnValueChangedListener(relimit);
            showWheel(wheels[i], options.type == null || (i < options.type.length && options.type[i]));
        }
        // Hours, minutes and seconds never pass through setRange, so their wrapping stays at
        // NumberPicker's default, which wraps ranges this long whatever isCyclic says; in the
        // library, isCyclic(false) keeps every wheel from wrapping.
        wheels[3].setMinValue(0);
        wheels[3].setMaxValue(23);
        wheels[4].setMinValue(0);
        wheels[4].setMaxValue(59);
        wheels[5].setMinValue(0);
        wheels[5].setMaxValue(59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static Calendar copy(Calendar c) {
        return (Calendar) c.clone();
    }

    /** Selects the date (clamped to the range). */
    public void setDate(Calendar date) {
        Calendar c = copy(date);
        if (c.before(start)) c = copy(start);
        if (c.after(end)) c = copy(end);
        limit(c);
    }

    /** The date the wheels show; fields without a wheel keep their value from the initial date. */
    private Calendar current() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue(),
                wheels[5].getValue());
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), maxDay));
        return c;
    }

    /** Sets each wheel's bounds for the chosen year and month, then shows c within them. */
    private void limit(Calendar c) {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        int year = Math.max(sy, Math.min(ey, c.get(Calendar.YEAR)));
        setRange(wheels[0], sy, ey, year);
        int minMonth = year == sy ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == ey ? end.get(Calendar.MONTH) + 1 : 12;
        int month = Math.max(minMonth, Math.min(maxMonth, c.get(Calendar.MONTH) + 1));
        setRange(wheels[1], minMonth, maxMonth, month);
        Calendar first = at(year, month - 1, 1);
        int minDay = year == sy && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == ey && month == end.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH));
        }
        setRange(wheels[2], minDay, maxDay, Math.max(minDay, Math.min(maxDay, c.get(Calendar.DAY_OF_MONTH))));
        wheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(c.get(Calendar.MINUTE));
        wheels[5].setValue(c.get(Calendar.SECOND));
    }

    private void setRange(NumberPicker wheel, int min, int max, int value) {
        // Widen towards the new range first, so min never passes max on the way.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    @Override
    protected void onSubmit() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current().getTime(), clickView);
        }
    }
}
