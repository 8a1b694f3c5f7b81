/*
 * Carries one DataBean of eight strings arranged as four pairs, icon1 to icon4, each with a
 * matching selected counterpart. Callers set the pair for a position and read back either value.
 * Nothing here chooses between the plain and selected value or supplies a fallback.
 */
package com.demo.aibici.model;

/**
 * Unlike several sibling models this class does not implement Serializable, so
 * ObjectOutputStream.writeObject on it throws NotSerializableException.
 */
public class AppBottomBtnBgModel {

    /**
     * Data is null until setData is called.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * The pairs are numbered from 1 to 4. If either half of a pair is never set, its getter
         * returns null; no default is filled in.
         */
        private String icon1;
        private String icon1selected;
        private String icon2;
        private String icon2selected;
        private String icon3;
        private String icon3selected;
        private String icon4;
        private String icon4selected;

        public String getIcon1() {
            return icon1;
        }

        public void setIcon1(String icon1) {
            this.icon1 = icon1;
        }

        public String getIcon1selected() {
            return icon1selected;
        }

        public void setIcon1selected(String icon1selected) {
            this.icon1selected = icon1selected;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setIcon2(String icon2) {
            this.icon2 = icon2;
        }

        public String getIcon2selected() {
            return icon2selected;
        }

        public void setIcon2selected(String icon2selected) {
            this.icon2selected = icon2selected;
        }

        public String getIcon3() {
            return icon3;
        }

        public void setIcon3(String icon3) {
            this.icon3 = icon3;
        }

        public String getIcon3selected() {
            return icon3selected;
        }

        public void setIcon3selected(String icon3selected) {
            this.icon3selected = icon3selected;
        }

        public String getIcon4() {
            return icon4;
        }

        public void setIcon4(String icon4) {
            this.icon4 = icon4;
        }

        public String getIcon4selected() {
            return icon4selected;
        }

        public void setIcon4selected(String icon4selected) {
            this.icon4selected = icon4selected;
        }
    }
}
