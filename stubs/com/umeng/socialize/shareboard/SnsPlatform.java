package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK's share-board item: the platform entry the user tapped.
 */
public class SnsPlatform {

    private final String name;

    public SnsPlatform(String name) {
        this.name = name;
    }
}
