/*
 * Groups one customer address id with a list of ProBean entries, each holding a product id and an
 * integer quantity. Both levels are Serializable, and neither declares a serialVersionUID.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class GetProductPriceParamsModel implements Serializable {

    private String CustomerAddressId;
    private List<ProBean> Pro;

    public String getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(String CustomerAddressId) {
        this.CustomerAddressId = CustomerAddressId;
    }

    public List<ProBean> getPro() {
        return Pro;
    }

    public void setPro(List<ProBean> Pro) {
        this.Pro = Pro;
    }

    public static class ProBean implements Serializable{

        private String ProductId;
        /**
         * Defaults to 0 when never set; nothing here rejects zero or negative quantities.
         */
        private int Qty;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public int getQty() {
            return Qty;
        }

        public void setQty(int Qty) {
            this.Qty = Qty;
        }
    }
}
