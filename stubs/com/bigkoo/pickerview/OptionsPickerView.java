// Stand-in for bigkoo pickerview's OptionsPickerView (com.bigkoo.pickerview), not served here; the app also
// calls it by its short name b_2 (builder b_2.a_2, listener b_2.b_3). Shows the list given with a(list) as a
// wheel (NumberPicker) in a bottom dialog; confirm reports the chosen index to the caller's listener (one
// column only, so the second and third indexes are 0).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    // The builder's setters, shared by Builder and b_2.a_2; each returns the builder it was called on.
    abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        final Context context;
        final PickerDialog frame = new PickerDialog();
        int option1;
        int option2;

        BaseBuilder(Context context) {
            this.context = context;
        }

        abstract B self();

        public B c(String titleText) {
            frame.titleText = titleText;
            return self();
        }

        // Text size of the title, the buttons and the wheel, in sp.
        public B h(int textSize) {
            frame.titleTextSize = textSize;
            frame.buttonTextSize = textSize;
            frame.contentTextSize = textSize;
            return self();
        }

        // Colour of the confirm and cancel buttons.
        public B i(int color) {
            frame.submitColor = color;
            frame.cancelColor = color;
            return self();
        }

        // The option selected when the picker opens.
        public B a(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return self();
        }

        // Background of the title bar.
        public B c(int color) {
            frame.titleBgColor = color;
            return self();
        }

        // Background of the wheel.
        public B b(int color) {
            frame.bgColor = color;
            return self();
        }

        // Colour of the title.
        public B a(int color) {
            frame.titleColor = color;
            return self();
        }

        // Colour of the selected item.
        public B j(int color) {
            frame.centerTextColor = color;
            return self();
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        Builder self() {
            return this;
        }

        public OptionsPickerView a() {
            return new OptionsPickerView(this, listener);
        }
    }

    private final Context context;
    private final PickerDialog frame;
    private final int option1;
    private final OnOptionsSelectListener listener;
    private List<T> items;

    OptionsPickerView(BaseBuilder<?> builder, OnOptionsSelectListener listener) {
        this.context = builder.context;
        this.frame = builder.frame;
        this.option1 = builder.option1;
        this.listener = listener;
    }

    public void a(List<T> items) {
        this.items = items;
    }

    // Shows the picker.
    public void e() {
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
