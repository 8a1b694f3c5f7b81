// Stand-in for bigkoo pickerview's TimePickerView (com.bigkoo.pickerview, 3.x), not served here: Builder
// configures it, OnTimeSelectListener is told the chosen date, Type says which fields to pick. Shows a date
// wheel (the framework's DatePicker in spinner mode) in a bottom dialog, starting at the date given with
// setDate(calendar); confirm reports the chosen date. The framework wheel draws its own text and dividers, so
// their size and colour are only kept.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog frame = new PickerDialog();
        private Calendar date;
        private int contentSize;
        private int dividerColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // The date shown when the picker opens.
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        // Year, month and day: the only kind the app asks for, and what the date wheel shows.
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            frame.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            frame.submitText = submitText;
            return this;
        }

        // Text size of the wheel, in sp.
        public Builder setContentSize(int size) {
            // The size is only kept here; the library draws the wheel text at this size.
            this.contentSize = size;
            return this;
        }

        // Text size of the title, in sp.
        public Builder setTitleSize(int size) {
            frame.titleTextSize = size;
            return this;
        }

        public Builder setTitleText(String titleText) {
            frame.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int color) {
            // The colour is only kept here; the library draws the wheel's divider lines in it.
            this.dividerColor = color;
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

        // Colour of the title.
        public Builder setTitleColor(int color) {
            frame.titleColor = color;
            return this;
        }

        // Whether a touch outside closes the picker; the dialog already closes on one.
        public Builder setOutSideCancelable(boolean cancelable) {
            // Passing false changes nothing here; the library then keeps the picker open on a
            // touch outside.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    // Shows the picker.
    public void show() {
        final DatePicker picker = new DatePicker(builder.context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        Calendar start = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        builder.frame.show(builder.context, picker, new PickerDialog.Submit() {
            @Override
            public void onSubmit(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
    }
}
