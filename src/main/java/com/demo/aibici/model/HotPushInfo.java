/*
 * An outer class with no members of its own; it only namespaces HotPushModel, a static nested
 * holder for a product's name, detail, pic, VIP price, group-buy price and points.
 */
package com.demo.aibici.model;

public class HotPushInfo {
    /**
     * Static, so it is created directly as new HotPushInfo.HotPushModel() without an outer
     * instance.
     */
    public static class HotPushModel {
        private String productName;
        private String proDetail;
        private String pic;
        /**
         * Prices and points are Strings here, so any arithmetic or comparison on them needs an
         * explicit parse by the caller, handling null and non-numeric text.
         */
        private String vipPrice;
        private String groupBuyPrice;
        private String points;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProDetail() {
            return proDetail;
        }

        public void setProDetail(String proDetail) {
            this.proDetail = proDetail;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getGroupBuyPrice() {
            return groupBuyPrice;
        }

        public void setGroupBuyPrice(String groupBuyPrice) {
            this.groupBuyPrice = groupBuyPrice;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
