// Stand-in for the dropdown menu library's DropdownUtils under the short name the app also uses (not served
// here): a(activity, mask) is init, a() is hide.
package fj.dropdownmenu.lib.e;

import android.app.Activity;
import android.view.View;

import fj.dropdownmenu.lib.utils.DropdownUtils;

public class a_2 {
    public static void a(Activity activity, View maskView) {
        DropdownUtils.init(activity, maskView);
    }

    public static void a() {
        DropdownUtils.hide();
    }
}
