// Stand-in for bigkoo pickerview's OptionsPickerView under the short name the app also uses, b_2 (builder
// b_2.a_2, listener b_2.b_3 with a(options1, options2, options3, view)). Works as OptionsPickerView.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

public class b_2<T> extends OptionsPickerView<T> {

    public interface b_3 {
        void a(int options1, int options2, int options3, View v);
    }

    public static class a_2 extends BaseBuilder<a_2> {
        private final b_3 listener;

        public a_2(Context context, b_3 listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        a_2 self() {
            return this;
        }

        public b_2 a() {
            return new b_2(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    listener.a(options1, options2, options3, v);
                }
            });
        }
    }

    b_2(BaseBuilder<?> builder, OnOptionsSelectListener listener) {
        super(builder, listener);
    }
}
