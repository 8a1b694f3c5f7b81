// Stand-in for the dropdown menu library's CustomViewConfig under the short name the app also uses (not served
// here): a(layoutId), a(button), then a() builds; b_2.a(view) hears that the content view is made.
package fj.dropdownmenu.lib.b;

import android.view.View;

import fj.dropdownmenu.lib.custom.CustomViewConfig;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class a_2 {

    public interface b_2 {
        void a(View view);
    }

    private final CustomViewConfig config;

    public a_2(DropdownColumnView column, final b_2 listener) {
        config = new CustomViewConfig(column, new CustomViewConfig.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View view) {
                listener.a(view);
            }
        });
    }

    public a_2 a(int layoutId) {
        config.setLayoutId(layoutId);
        return this;
    }

    public a_2 a(DropdownButton button) {
        config.setDropdownButton(button);
        return this;
    }

    public void a() {
        config.build();
    }
}
