/*
 * Groups discount counts: a status of code and description strings, and one result with two parts,
 * a coupon count and a card-benefit count. Each part has a name, an int value and a list of best
 * entries, and the card-benefit part adds an int count of unactivated items. Coupon entries carry
 * an id, a name, an int category and two doubles for value and discount amount. Card-benefit
 * entries carry an id, a card name, an icon URL, an int benefit type and a double deposit rate.
 * All members are plain fields with getters and setters, so no count is checked against the size
 * of its list.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewDiscountDataModel {
    private StatusBean status;
    /**
     * A single ResultBean, not a list; it is null until set, and so is each of its two parts.
     */
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class StatusBean {
        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class ResultBean {
        private CouponCountBean couponCount;
        private CardbenefitCountBean cardbenefitCount;

        public CouponCountBean getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(CouponCountBean couponCount) {
            this.couponCount = couponCount;
        }

        public CardbenefitCountBean getCardbenefitCount() {
            return cardbenefitCount;
        }

        public void setCardbenefitCount(CardbenefitCountBean cardbenefitCount) {
            this.cardbenefitCount = cardbenefitCount;
        }

        public static class CouponCountBean {
            private String name;
            /**
             * An int count kept apart from bestList, so it can differ from bestList.size(); for
             * example, value 3 with a one-entry list is accepted as is.
             */
            private int value;
            /**
             * Its element type BestList is a different class from
             * CardbenefitCountBean.BestListBean, so entries from the two lists cannot be mixed in
             * one list.
             */
            private List<BestList> bestList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public List<BestList> getBestList() {
                return bestList;
            }

            public void setBestList(List<BestList> bestList) {
                this.bestList = bestList;
            }

            /**
             * Named BestList rather than BestListBean like its sibling, and the field and
             * accessors above use that name as it stands.
             */
            public static class BestList {
                private String userCouponId;
                private String couponName;
                /**
                 * An int whose values carry no meaning in this class, and it does not change how
                 * value and discountAmount are stored or returned.
                 */
                private int category;
                /**
                 * A double, unlike the int value of the enclosing CouponCountBean, so the two
                 * fields with the same name hold different kinds of number.
                 */
                private double value;
                /**
                 * Stored separately from value, and nothing here computes one from the other.
                 */
                private double discountAmount;

                public String getUserCouponId() {
                    return userCouponId;
                }

                public void setUserCouponId(String userCouponId) {
                    this.userCouponId = userCouponId;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(double discountAmount) {
                    this.discountAmount = discountAmount;
                }
            }
        }

        public static class CardbenefitCountBean {
            private String name;
            private int value;
            /**
             * A second int count beside value; the class does not require it to be smaller than
             * value or included in it.
             */
            private int unActivateValue;
            private List<BestListBean> bestList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public int getUnActivateValue() {
                return unActivateValue;
            }

            public void setUnActivateValue(int unActivateValue) {
                this.unActivateValue = unActivateValue;
            }

            public List<BestListBean> getBestList() {
                return bestList;
            }

            public void setBestList(List<BestListBean> bestList) {
                this.bestList = bestList;
            }

            public static class BestListBean {
                private String customerCardBenefitsId;
                private String customerCardName;
                private String iconUrl;
                /**
                 * An int with no meaning assigned by this class, defaulting to 0 until set.
                 */
                private int benefitType;
                /**
                 * A double stored as given, with no range such as 0 to 1 or 0 to 100 enforced
                 * here.
                 */
                private double depositRate;

                public String getCustomerCardBenefitsId() {
                    return customerCardBenefitsId;
                }

                public void setCustomerCardBenefitsId(String customerCardBenefitsId) {
                    this.customerCardBenefitsId = customerCardBenefitsId;
                }

                public String getCustomerCardName() {
                    return customerCardName;
                }

                public void setCustomerCardName(String customerCardName) {
                    this.customerCardName = customerCardName;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public int getBenefitType() {
                    return benefitType;
                }

                public void setBenefitType(int benefitType) {
                    this.benefitType = benefitType;
                }

                public double getDepositRate() {
                    return depositRate;
                }

                public void setDepositRate(double depositRate) {
                    this.depositRate = depositRate;
                }
            }
        }
    }
}
