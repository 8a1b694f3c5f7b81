// Stand-in for the dropdown menu library's DropdownInjector under the short name the app also uses (not
// served here): a(activity, mask) is inject.
package fj.dropdownmenu.lib.c;

import android.app.Activity;
import android.view.View;

import fj.dropdownmenu.lib.inject.DropdownInjector;

public class c_2 {
    public static void a(Activity activity, View maskView) {
        DropdownInjector.inject(activity, maskView);
    }
}
