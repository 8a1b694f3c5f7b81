// Stand-in for bigkoo pickerview's OptionsPickerView (com.bigkoo.pickerview, 3.x), not served here. Shows the
// list given with setPicker(list) as a wheel (NumberPicker) in a bottom dialog; confirm reports the chosen
// index to the caller's listener (one column only, so the second and third indexes are 0). The framework
// wheel draws its own divider, text and selected item, so their text size and colours are only kept.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog frame = new PickerDialog();
        private int option1;
        private int option2;
        private int dividerColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            frame.titleText = titleText;
            return this;
        }

        // Text size of the wheel, in sp: only kept, the framework wheel draws its own text.
        public Builder setContentTextSize(int textSize) {
            frame.contentTextSize = textSize;
            return this;
        }

        /**
         * The colour is only kept here; the library draws the wheel's divider lines in it.
         */
        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        // The option selected when the picker opens.
        public Builder setSelectOptions(int option1, int option2) {
            // The second option is ignored here, since there is one column; the library selects it
            // in the second wheel.
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        // Background of the wheel.
        public Builder setBgColor(int color) {
            frame.bgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            frame.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            frame.submitColor = color;
            return this;
        }

        // Colour of the selected item: only kept, as the text size.
        public Builder setTextColorCenter(int color) {
            frame.centerTextColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final PickerDialog frame;
    private final int option1;
    private final OnOptionsSelectListener listener;
    private List<T> items;

    OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.frame = builder.frame;
        this.option1 = builder.option1;
        this.listener = builder.listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    // Shows the picker.
    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        if (labels.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.min(Math.max(option1, 0), labels.length - 1));
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        frame.show(context, wheel, new PickerDialog.Submit() {
            @Override
            public void onSubmit(View v) {
                if (items.size() > 0) {
                    listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
                }
            }
        });
    }
}
