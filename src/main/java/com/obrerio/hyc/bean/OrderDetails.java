/*
 * Response for one service order, nested from order level down to accessories: entries hold a
 * product and prices, and each product holds accessories with quantity and prices. Prices come in
 * three shapes: objects with a string value, plain strings on accessories and workhourPrice, and a
 * double for priceNoPoints. Totals therefore need parsing before any sum.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * Detail of one service order (maintenance, spray paint, e-bao or upkeep). status, paymentStatus
 * and orderType are status strings; the price objects carry their amount in value.
 */
public class OrderDetails {

    private String code;
    private String orderType;
    private String status;
    private String paymentStatus;
    /**
     * Carries code, paymentType and discount, all as strings.
     */
    private PaymentModeBean paymentMode;
    /**
     * Primitive fields such as this one stay false or 0 when the key is missing, so an absent
     * value cannot be told apart from a real false or zero.
     */
    private boolean paymentChanged;
    /**
     * Holds the store's name, address and phone number, all as strings.
     */
    private DealerStoreBean dealerStore;
    private String storeImage;
    private String plateNumber;
    private String createdTime;
    private String dealerTime;
    private String beginTime;
    private String endTime;
    private String completeTime;
    private String remaningCaculateTime;
    private String remark;
    private String verifyCode;
    private boolean c2takecar;
    /**
     * This is the outer TotalPriceBean; EntriesBean declares its own class of the same name.
     */
    private TotalPriceBean totalPrice;
    /**
     * A double, unlike the string prices; round or format it before display, since adding 0.1 and
     * 0.2 gives 0.30000000000000004.
     */
    private double priceNoPoints;
    /**
     * Points spent and earned are whole numbers held as long.
     */
    private long usePoints;
    private long gotPoints;
    /**
     * Null unless the response sets it.
     */
    private List<EntriesBean> entries;

    public String getCode() {
        return code;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public PaymentModeBean getPaymentMode() {
        return paymentMode;
    }

    /**
     * True when the user switched the payment mode after placing the order.
     */
    public boolean getPaymentChanged() {
        return paymentChanged;
    }

    public DealerStoreBean getDealerStore() {
        return dealerStore;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDealerTime() {
        return dealerTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    /**
     * Time left to pay before the order is cancelled.
     */
    public String getRemaningCaculateTime() {
        return remaningCaculateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Whether the store picks up and returns the car.
     */
    public boolean isC2takecar() {
        return c2takecar;
    }

    public TotalPriceBean getTotalPrice() {
        return totalPrice;
    }

    public double getPriceNoPoints() {
        return priceNoPoints;
    }

    public long getUsePoints() {
        return usePoints;
    }

    public long getGotPoints() {
        return gotPoints;
    }

    public List<EntriesBean> getEntries() {
        return entries;
    }

    public static class PaymentModeBean {

        private String code;
        private String paymentType;
        private String discount;

        public String getCode() {
            return code;
        }

        /**
         * "ONLINE" or "OFFLINE".
         */
        public String getPaymentType() {
            return paymentType;
        }

        public String getDiscount() {
            return discount;
        }
    }

    public static class DealerStoreBean {

        private String storeName;
        private String storeAddress;
        private String phoneNumber;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    public static class TotalPriceBean {

        private String value;

        /**
         * The amount is text; parse it before any arithmetic.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * One line of the order: a service product with its accessories.
     */
    public static class EntriesBean {

        private ProductBean product;
        private BasePriceBean basePrice;
        /**
         * Inside EntriesBean this name resolves to EntriesBean.TotalPriceBean, not the order-level
         * class, because the nested declaration shadows the outer one; both have only value, yet
         * they are distinct types and cannot be assigned to each other.
         */
        private TotalPriceBean totalPrice;
        /**
         * Defaults to false when the key is absent, so a line without the flag counts as not
         * optional.
         */
        private boolean optional;

        public ProductBean getProduct() {
            return product;
        }

        public BasePriceBean getBasePrice() {
            return basePrice;
        }

        public TotalPriceBean getTotalPrice() {
            return totalPrice;
        }

        public boolean isOptional() {
            return optional;
        }

        /**
         * Entry-level prices wrap their string in an object, while the accessory prices below are
         * plain strings.
         */
        public static class BasePriceBean {

            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class TotalPriceBean {

            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class ProductBean {

            private String name;
            private String workhourPrice;
            /**
             * Null unless the response sets it, so check it before iterating.
             */
            private List<AccessoryListBean> accessoryList;

            public String getName() {
                return name;
            }

            public String getWorkhourPrice() {
                return workhourPrice;
            }

            public List<AccessoryListBean> getAccessoryList() {
                return accessoryList;
            }

            public static class AccessoryListBean {

                private AccessoryBean accessory;
                /**
                 * The quantity is a string like the prices; recomputing a total, for example "2"
                 * times a basePrice of "15.5" giving 31.0, needs both values parsed.
                 */
                private String quantity;
                private String basePrice;
                private String totalPrice;

                public AccessoryBean getAccessory() {
                    return accessory;
                }

                public String getQuantity() {
                    return quantity;
                }

                public String getBasePrice() {
                    return basePrice;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public static class AccessoryBean {

                    /**
                     * Only the accessory's name is mapped.
                     */
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
