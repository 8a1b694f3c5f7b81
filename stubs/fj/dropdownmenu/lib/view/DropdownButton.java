// Stand-in for the dropdown menu library's DropdownButton (fj.dropdownmenu.lib.view), not served here: the
// label that opens and closes its dropdown; it is marked selected while the dropdown is open.
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DropdownButton extends TextView {

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
