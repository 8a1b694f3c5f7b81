package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK's share-board item under the short name some callers use.
 */
public class e_2 extends SnsPlatform {

    public e_2(String name) {
        super(name);
    }
}
