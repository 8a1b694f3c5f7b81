/*
 * Serializable class whose only member is its serialVersionUID, so it carries no data.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class BannerImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
