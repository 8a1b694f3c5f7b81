// Stand-in for bigkoo pickerview's TimePickerView (com.bigkoo.pickerview), not served here, under the short
// names the app uses: c_2 the picker, c_2.a_2 its builder, c_2.b_2 the listener told the chosen date,
// c_2.c_3 which fields to pick. Shows a date wheel (the framework's DatePicker in spinner mode) in a bottom
// dialog, starting at the date given with a(calendar); confirm reports the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class c_2 {

    public enum c_3 {
        YEAR_MONTH_DAY
    }

    public interface b_2 {
        void a(Date date, View v);
    }

    public static class a_2 {
        private final Context context;
        private final b_2 listener;
        private final PickerDialog frame = new PickerDialog();
        private Calendar date;

        public a_2(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        // The date shown when the picker opens.
        public a_2 a(Calendar date) {
            this.date = date;
            return this;
        }

        // Year, month and day: the only kind the app asks for, and what the date wheel shows.
        public a_2 a(c_3 type) {
            return this;
        }

        public a_2 b(String cancelText) {
            frame.cancelText = cancelText;
            return this;
        }

        public a_2 a(String submitText) {
            frame.submitText = submitText;
            return this;
        }

        // Text size of the buttons, in sp.
        public a_2 i(int size) {
            frame.buttonTextSize = size;
            return this;
        }

        // Text size of the title, in sp.
        public a_2 h(int size) {
            frame.titleTextSize = size;
            return this;
        }

        public a_2 c(String titleText) {
            frame.titleText = titleText;
            return this;
        }

        // Colour of the confirm button.
        public a_2 j(int color) {
            frame.submitColor = color;
            return this;
        }

        // Colour of the cancel button.
        public a_2 c(int color) {
            frame.cancelColor = color;
            return this;
        }

        // Background of the title bar.
        public a_2 b(int color) {
            frame.titleBgColor = color;
            return this;
        }

        // Colour of the title.
        public a_2 f(int color) {
            frame.titleColor = color;
            return this;
        }

        // Whether the wheels wrap around; the date wheel's always do.
        public a_2 c(boolean cyclic) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }

    private final a_2 builder;

    private c_2(a_2 builder) {
        this.builder = builder;
    }

    // Shows the picker.
    public void e() {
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
                builder.listener.a(chosen.getTime(), v);
            }
        });
    }
}
