// Stand-in for the dropdown menu library's DropdownView annotation (fj.dropdownmenu.lib.inject), not served
// here: marks a field holding one of the screen's dropdowns, with the dropdown view's id.
package fj.dropdownmenu.lib.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DropdownView {
    int id();
}
