/*
 * Wraps a list of DataBean entries, each with a search id, a search value and two ints for times
 * and search type. Nothing here sorts or filters the list; its order is whatever the setter
 * received.
 */
package com.demo.aibici.model;

import java.util.List;

public class HotSearchKeywordsModel {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ServiceSearchId;
        private String SearchValue;
        /**
         * Primitive, so it reads 0 when never set, as does SearchType.
         */
        private int Times;
        private int SearchType;


        public String getServiceSearchId() {
            return ServiceSearchId;
        }

        public void setServiceSearchId(String ServiceSearchId) {
            this.ServiceSearchId = ServiceSearchId;
        }

        public String getSearchValue() {
            return SearchValue;
        }

        public void setSearchValue(String SearchValue) {
            this.SearchValue = SearchValue;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }



        public int getSearchType() {
            return SearchType;
        }

        public void setSearchType(int SearchType) {
            this.SearchType = SearchType;
        }
    }
}
