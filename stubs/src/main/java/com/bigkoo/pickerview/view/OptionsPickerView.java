// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): one to three linked wheels
// of options (the second and third list the children of the item chosen before) in a dialog.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(wheel1.getValue(), picker == wheel1 ? 0 : wheel2.getValue(), 0);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
        refresh(0, 0, 0);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh(options.option1, options.option2, options.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        refresh(option1, option2, option3);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private static String[] texts(List<?> list) {
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(list.get(i));
        }
        return out;
    }

    /** Fills each wheel from the one before; a level with no items is hidden. */
    private void refresh(int s1, int s2, int s3) {
        boolean has1 = items1 != null && !items1.isEmpty();
        showWheel(wheel1, has1);
        if (has1) fillWheel(wheel1, texts(items1), s1, options.cyclic1);
        List<T> level2 = has1 ? at(items2, wheel1.getValue()) : null;
        boolean has2 = level2 != null && !level2.isEmpty();
        showWheel(wheel2, has2);
        if (has2) fillWheel(wheel2, texts(level2), s2, options.cyclic2);
        List<List<T>> third = has2 ? at(items3, wheel1.getValue()) : null;
        List<T> level3 = third != null ? at(third, wheel2.getValue()) : null;
        boolean has3 = level3 != null && !level3.isEmpty();
        showWheel(wheel3, has3);
        if (has3) fillWheel(wheel3, texts(level3), s3, options.cyclic3);
    }

    private static boolean shown(NumberPicker wheel) {
        return ((android.view.View) wheel.getParent()).getVisibility() == android.view.View.VISIBLE;
    }

    @Override
    protected void onSubmit() {
        if (options.optionsSelectListener == null || items1 == null || items1.isEmpty()) return;
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                shown(wheel2) ? wheel2.getValue() : 0,
                shown(wheel3) ? wheel3.getValue() : 0, clickView);
    }
}
