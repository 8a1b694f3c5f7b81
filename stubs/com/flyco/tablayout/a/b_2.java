// Stand-in for FlycoTabLayout's tab select listener under the short name the app also uses (not served
// here): a(position) when a tab is tapped, b(position) when the selected tab is tapped again.
package com.flyco.tablayout.a;

public interface b_2 {
    void a(int position);

    void b(int position);
}
