// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder), not served here:
// createHolder() makes a new page Holder each time the banner needs a page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /**
     * Returns Object here; the library's interface is generic in the holder type.
     */
    Object createHolder();
}
