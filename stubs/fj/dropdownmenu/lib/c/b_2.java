// Stand-in for the dropdown menu library's DropdownView annotation under the short name the app also uses
// (not served here): a is the dropdown view's id.
package fj.dropdownmenu.lib.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    int a();
}
