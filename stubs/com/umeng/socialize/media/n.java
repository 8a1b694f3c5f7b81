package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's web-link content under the short name some callers use.
 */
public class n extends UMWeb {

    public n(String url) {
        super(url);
    }
}
