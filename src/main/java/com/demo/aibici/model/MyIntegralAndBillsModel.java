/*
 * Nests a list of point change records three levels deep. The outer object holds a status code, an
 * info string and a DataBeanXX; that holds a DataBeanX, which holds the List of DataBean records
 * with change point, create date and change type name. Reaching the list takes
 * getData().getData().getData(), and any level may be null.
 */
package com.demo.aibici.model;

import java.util.List;

public class MyIntegralAndBillsModel {
    /**
     * An int, so it reads 0 when unset, which cannot be told apart from a real 0 code.
     */
    private int StatusCode;
    private String Info;
    private DataBeanXX Data;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public DataBeanXX getData() {
        return Data;
    }

    public void setData(DataBeanXX Data) {
        this.Data = Data;
    }

    public static class DataBeanXX {
        private DataBeanX Data;

        public DataBeanX getData() {
            return Data;
        }

        public void setData(DataBeanX Data) {
            this.Data = Data;
        }

        /**
         * Static and nested in DataBeanXX, so outside code names it
         * MyIntegralAndBillsModel.DataBeanXX.DataBeanX.
         */
        public static class DataBeanX {
            private List<DataBean> Data;

            public List<DataBean> getData() {
                return Data;
            }

            public void setData(List<DataBean> Data) {
                this.Data = Data;
            }

            public static class DataBean {
                /**
                 * Stored as a String, so adding up points requires parsing each value.
                 */
                private String Changepoint;
                private String Createdate;
                private String WalletChangeTypeName;

                public String getChangepoint() {
                    return Changepoint;
                }

                public void setChangepoint(String Changepoint) {
                    this.Changepoint = Changepoint;
                }

                public String getCreatedate() {
                    return Createdate;
                }

                public void setCreatedate(String Createdate) {
                    this.Createdate = Createdate;
                }

                public String getWalletChangeTypeName() {
                    return WalletChangeTypeName;
                }

                public void setWalletChangeTypeName(String WalletChangeTypeName) {
                    this.WalletChangeTypeName = WalletChangeTypeName;
                }
            }
        }
    }
}
