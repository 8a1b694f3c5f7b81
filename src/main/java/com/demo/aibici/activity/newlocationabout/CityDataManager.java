package com.demo.aibici.activity.newlocationabout;

/**
 * The one city data manager of the location screen, taken through getInstance.
 */
public class CityDataManager {
    private static CityDataManager instance;

    private CityDataManager() {
    }

    /**
     * Synchronized so two threads calling first cannot each create an instance.
     */
    public static synchronized CityDataManager getInstance() {
        if (instance == null) {
            instance = new CityDataManager();
        }
        return instance;
    }
}
