// Stand-in for the dropdown menu library's DropdownUtils (fj.dropdownmenu.lib.utils), not served here: init
// keeps the screen's mask view (shown behind an open dropdown); hide closes every dropdown of the screen.
package fj.dropdownmenu.lib.utils;

import android.app.Activity;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

public class DropdownUtils {
    private static View mask;
    private static final List<DropdownColumnView> columns = new ArrayList<>();

    public static void init(Activity activity, View maskView) {
        mask = maskView;
        columns.clear();
        mask.setVisibility(View.GONE);
    }

    // Called by DropdownInjector for each dropdown of the screen.
    public static void add(DropdownColumnView column) {
        if (!columns.contains(column)) {
            columns.add(column);
        }
    }

    public static void show(DropdownColumnView column) {
        for (DropdownColumnView other : columns) {
            if (other != column) {
                other.hide();
            }
        }
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
        column.show();
    }

    public static void hide() {
        for (DropdownColumnView column : columns) {
            column.hide();
        }
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
    }
}
