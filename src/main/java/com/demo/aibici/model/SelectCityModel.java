/*
 * Holds one city entry in public fields with no accessors or defaults, so every field starts null.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class SelectCityModel implements Serializable{
    public String areaId;
    public String city;
    public String zipCode;
    public String province;
    public String imageId_Url;
    public String py;
}
