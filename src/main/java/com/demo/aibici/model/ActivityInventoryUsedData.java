/*
 * Serializable holder of three price configurations: a single package price, a list of
 * specification prices, and a list of property prices. The classes only store and return values,
 * with no checks or sums. Object fields stay null and numbers zero until set.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ActivityInventoryUsedData implements Serializable {
    /**
     * Null until set; callers check it before reading its price fields.
     */
    private PackagePriceConfigBean packagePriceConfig;
    private SpecificationPriceConfigBean specificationPriceConfig;
    private PropertyPriceConfigBean propertyPriceConfig;

    public PackagePriceConfigBean getPackagePriceConfig() {
        return packagePriceConfig;
    }

    public void setPackagePriceConfig(PackagePriceConfigBean packagePriceConfig) {
        this.packagePriceConfig = packagePriceConfig;
    }

    public SpecificationPriceConfigBean getSpecificationPriceConfig() {
        return specificationPriceConfig;
    }

    public void setSpecificationPriceConfig(SpecificationPriceConfigBean specificationPriceConfig) {
        this.specificationPriceConfig = specificationPriceConfig;
    }

    public PropertyPriceConfigBean getPropertyPriceConfig() {
        return propertyPriceConfig;
    }

    public void setPropertyPriceConfig(PropertyPriceConfigBean propertyPriceConfig) {
        this.propertyPriceConfig = propertyPriceConfig;
    }

    /**
     * A flat package entry: a unit text, a unit price, and two integer counts that are stored as
     * given.
     */
    public static class PackagePriceConfigBean implements Serializable {
        private String priceUnit;
        /**
         * Kept as a double, so prices are binary floating point and sums can carry small rounding
         * errors.
         */
        private double unitPrice;
        private int usedCounts;
        private int packageNumber;

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getUsedCounts() {
            return usedCounts;
        }

        public void setUsedCounts(int usedCounts) {
            this.usedCounts = usedCounts;
        }

        public int getPackageNumber() {
            return packageNumber;
        }

        public void setPackageNumber(int packageNumber) {
            this.packageNumber = packageNumber;
        }
    }

    /**
     * One unit text shared by a list of named entries, each with its own unit price and used
     * count.
     */
    public static class SpecificationPriceConfigBean implements Serializable {
        private String priceUnit;
        /**
         * Null until set; the setter stores the caller's list itself, so later changes to that
         * list show here.
         */
        private List<MapListBean> mapList;

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public List<MapListBean> getMapList() {
            return mapList;
        }

        public void setMapList(List<MapListBean> mapList) {
            this.mapList = mapList;
        }

        /**
         * This MapListBean is separate from the one in PropertyPriceConfigBean, with different
         * fields, so code naming both uses the outer class to tell them apart.
         */
        public static class MapListBean implements Serializable {
            private String name;
            private double unitPrice;
            private int usedCounts;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public int getUsedCounts() {
                return usedCounts;
            }

            public void setUsedCounts(int usedCounts) {
                this.usedCounts = usedCounts;
            }
        }
    }

    /**
     * Only a list of named prices, with no unit text and no counts.
     */
    public static class PropertyPriceConfigBean implements Serializable {
        private List<MapListBean> mapList;

        public List<MapListBean> getMapList() {
            return mapList;
        }

        public void setMapList(List<MapListBean> mapList) {
            this.mapList = mapList;
        }

        /**
         * Name and price only; price is a double like the other prices here.
         */
        public static class MapListBean implements Serializable {
            private String name;
            private double price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
