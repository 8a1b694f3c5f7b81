// Stand-in for the dropdown menu library's DropdownInjector (fj.dropdownmenu.lib.inject), not served here.
// Finds the screen's dropdowns by the ids on its annotated fields (@DropdownView(id)), puts each in its field
// and lets DropdownUtils open and close them.
package fj.dropdownmenu.lib.inject;

import android.app.Activity;
import android.view.View;

import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.lang.reflect.Field;

public class DropdownInjector {

    public static void inject(Activity activity, View maskView) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int id = 0;
                DropdownView plain = field.getAnnotation(DropdownView.class);
                if (plain != null) {
                    id = plain.id();
                }
                if (id == 0) {
                    continue;
                }
                View view = activity.findViewById(id);
                if (view instanceof DropdownColumnView) {
                    try {
                        field.setAccessible(true);
                        field.set(activity, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    DropdownUtils.add((DropdownColumnView) view);
                }
            }
        }
    }
}
