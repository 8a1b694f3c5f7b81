// Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner), not served here: a() makes a
// new page holder (an a.b_2) each time the banner needs a page.
package com.bigkoo.convenientbanner.a;

public interface a_2 {
    Object a();
}
