package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location fix: its result code, coordinates and, when the
 * address was asked for, the city with its codes.
 */
public class BDLocation {

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String adCode;

    BDLocation(int locType, double latitude, double longitude, String city, String cityCode, String adCode) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
