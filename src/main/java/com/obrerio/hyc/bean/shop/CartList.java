/*
 * Models a shopping cart: totals, point figures, applied promotions and a list of line entries, of
 * which only the entry types can pass through an Android Parcel. An entry writes its scalars, then
 * its product and its own price through their CREATORs, and reads them back in the same order. The
 * read and write sequences in each Parcelable must therefore stay aligned. Entries and products
 * compare by product code, ignoring case, and hashCode is folded the same way, so hash sets and
 * maps treat entries that share a code as one.
 */
package com.obrerio.hyc.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrerio.hyc.bean.cartype.AppliedProductPromotions;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart-level totals use the outer TotalPriceBean, which is not Parcelable. Only entries can be
 * parcelled.
 */
public class CartList {
    private String type;
    private String code;
    private String guid;
    /**
     * A primitive, so it reads 0 when the value was never set.
     */
    private int totalItems;
    private TotalPriceBean totalPrice;
    private TotalPriceWithTaxBean totalPriceWithTax;
    private List<EntriesBean> entries;

    private ArrayList<AppliedProductPromotions> appliedProductPromotions;
    /**
     * Boxed Longs, so their getters return null when unset, and unboxing without a check throws
     * NullPointerException.
     */
    private Long gotPoints;
    private Long usePoints;
    /**已获得礼包*/
    public ArrayList<AppliedProductPromotions> getAppliedProductPromotions() {
        // The fallback list is created anew on each call and never stored, so items added to it
        // are lost. Call the setter to keep a list.
        return appliedProductPromotions==null?new ArrayList<>():appliedProductPromotions;
    }
    public void setAppliedProductPromotions(ArrayList<AppliedProductPromotions> appliedProductPromotions) {
        this.appliedProductPromotions = appliedProductPromotions;
    }
    /**可获得积分*/
    public Long getGotPoints() {return gotPoints;}
    public void setGotPoints(Long gotPoints) {this.gotPoints = gotPoints;}
    /**使用积分*/
    public Long getUsePoints() {return usePoints;}
    public void setUsePoints(Long usePoints) {this.usePoints = usePoints;}
    /*除去积分之后的价格*/
    private float priceNoPoints;
    /**
     * A primitive float that defaults to 0. Nothing in this class derives it from totalPrice or
     * usePoints; it is only stored and returned.
     */
    public float getPriceNoPoints() {
        return priceNoPoints;
    }

    public void setPriceNoPoints(float priceNoPoints) {
        this.priceNoPoints = priceNoPoints;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public TotalPriceBean getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(TotalPriceBean totalPrice) {
        this.totalPrice = totalPrice;
    }

    public TotalPriceWithTaxBean getTotalPriceWithTax() {
        return totalPriceWithTax;
    }

    public void setTotalPriceWithTax(TotalPriceWithTaxBean totalPriceWithTax) {
        this.totalPriceWithTax = totalPriceWithTax;
    }

    public List<EntriesBean> getEntries() {
        return entries;
    }

    public void setEntries(List<EntriesBean> entries) {
        this.entries = entries;
    }



    /**
     * Plain value holder for the cart-wide price. Inside EntriesBean the same simple name resolves
     * to EntriesBean.TotalPriceBean, the Parcelable one.
     */
    public static class TotalPriceBean {

        private String currencyIso;
        /**
         * A float holds amounts only approximately; 0.1f, for example, is not exactly 0.1.
         */
        private float value;

        public String getCurrencyIso() {
            return currencyIso;
        }

        public void setCurrencyIso(String currencyIso) {
            this.currencyIso = currencyIso;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * Same shape as TotalPriceBean but a separate type, so values of the two cannot be assigned to
     * each other.
     */
    public static class TotalPriceWithTaxBean {

        private String currencyIso;
        private float value;

        public String getCurrencyIso() {
            return currencyIso;
        }

        public void setCurrencyIso(String currencyIso) {
            this.currencyIso = currencyIso;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * One cart line. Parcelling carries entryNumber, quantity, product, totalPrice, isSelect,
     * points and promotionText.
     */
    public static class EntriesBean implements Parcelable {
        private int entryNumber;
        private ProductBean product;
        private int quantity;
        /**
         * Resolves to the nested Parcelable EntriesBean.TotalPriceBean, which writeToParcel needs
         * to write it.
         */
        private TotalPriceBean totalPrice;
        /**
         * Boxed so that null can be told apart from false in the parcel, although getSelect
         * reports null as false.
         */
        private Boolean isSelect;
        private Long points;
        private String promotionText;

        public Long getPoints() {return points;}
        public void setPoints(Long points) {this.points = points;}
        /**赠品描述 */
        public String getPromotionText() {
            return promotionText==null?"":promotionText;
        }
        public void setPromotionText(String promotionText) {
            this.promotionText = promotionText;
        }

        @Override
        public int hashCode() {
            // Delegates to the product, so a null product throws NullPointerException. It stays
            // consistent with equals, which also looks only at product.
            return product.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries are equal when their products are, meaning their codes match ignoring
            // case, even if quantity, price or selection differ. For example, an entry with code
            // "ab" and quantity 1 equals one with code "AB" and quantity 3, so a HashSet keeps
            // only one of them.
            if(obj instanceof EntriesBean){
                return ((EntriesBean) obj).product.equals(this.product);
            }
            // Reached only when obj is not an EntriesBean, so obj cannot be this entry and
            // identity comparison yields false.
            return super.equals(obj);
        }

        public Boolean getSelect() {
            // A null selection reads as false here, but the raw field, null included, is what gets
            // parcelled.
            return isSelect==null?false:isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
         * would misread the parcel. readValue and writeValue carry a type tag, so a null isSelect
         * or points survives the round trip.
         */
        protected EntriesBean(Parcel in) {
            entryNumber = in.readInt();
            quantity = in.readInt();
            // Each nested Parcelable is rebuilt through the CREATOR found with the given class
            // loader. A product written as null reads back as null.
            product = in.readParcelable(ProductBean.class.getClassLoader());
            totalPrice = in.readParcelable(TotalPriceBean.class.getClassLoader());
            isSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
            points = (Long) in.readValue(Long.class.getClassLoader());
            // May come back null, even though getPromotionText shows that as an empty string.
            promotionText = in.readString();
        }

        /**
         * Android needs this CREATOR to rebuild entries from a Parcel and to allocate arrays of
         * them.
         */
        public static final Creator<EntriesBean> CREATOR = new Creator<EntriesBean>() {
            @Override
            public EntriesBean createFromParcel(Parcel in) {
                return new EntriesBean(in);
            }

            @Override
            public EntriesBean[] newArray(int size) {
                return new EntriesBean[size];
            }
        };

        public int getEntryNumber() {
            return entryNumber;
        }

        public void setEntryNumber(int entryNumber) {
            this.entryNumber = entryNumber;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public TotalPriceBean getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(TotalPriceBean totalPrice) {
            this.totalPrice = totalPrice;
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are among the written contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(entryNumber);
            dest.writeInt(quantity);
            // Writes the class name ahead of the product's own fields, and readParcelable uses
            // that name to find the CREATOR.
            dest.writeParcelable(product, flags);
            dest.writeParcelable(totalPrice, flags);
            dest.writeValue(isSelect);
            dest.writeValue(points);
            dest.writeString(promotionText);
        }

        /**
         * Catalog item inside an entry. Its identity is its code, compared without regard to case.
         */
        public static class ProductBean implements Parcelable {

            private boolean availableForPickup;
            private String code;
            private String name;
            private boolean purchasable;
            /**
             * Stock is not parcelled, so an entry that passes through a Parcel comes back with a
             * null stock.
             */
            private StockBean stock;
            private String storeName;
            private String url;
            private String dbmOrderCode;
            private String storeOwner;

            /**
             * Reads the two booleans as bytes, where non-zero means true, and the six strings in
             * write order. Stock is skipped on both the read and the write side.
             */
            protected ProductBean(Parcel in) {
                availableForPickup = in.readByte() != 0;
                code = in.readString();
                name = in.readString();
                purchasable = in.readByte() != 0;
                storeName = in.readString();
                url = in.readString();
                dbmOrderCode = in.readString();
                storeOwner = in.readString();
            }

            @Override
            public boolean equals(Object obj) {
                if(obj instanceof ProductBean){
                    // Calls getCode on the other product, so the other product's code must be
                    // non-null; a null code on this side just gives false. For example, "abc"
                    // equals "ABC".
                    return ((ProductBean) obj).getCode().equalsIgnoreCase(this.code);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Requires a non-null code. Each character is case-folded to agree with equals.
                int h = 0;
                for (int i = 0; i < code.length(); i++) {
                    // For "ab" and "AB", both give 'a' (97) then 'b' (98), so each hashes to 31*97
                    // + 98 = 3105, as equals requires.
                    h = 31 * h + Character.toLowerCase(Character.toUpperCase(code.charAt(i)));
                }
                return h;
            }

            public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
                @Override
                public ProductBean createFromParcel(Parcel in) {
                    return new ProductBean(in);
                }

                @Override
                public ProductBean[] newArray(int size) {
                    return new ProductBean[size];
                }
            };

            public boolean isAvailableForPickup() {
                return availableForPickup;
            }

            public void setAvailableForPickup(boolean availableForPickup) {
                this.availableForPickup = availableForPickup;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isPurchasable() {
                return purchasable;
            }

            public void setPurchasable(boolean purchasable) {
                this.purchasable = purchasable;
            }

            public StockBean getStock() {
                return stock;
            }

            public void setStock(StockBean stock) {
                this.stock = stock;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            /**
             * Static accessor that returns the same CREATOR instance as the field.
             */
            public static Creator<ProductBean> getCREATOR() {
                return CREATOR;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
            public String getDbmOrderCode() {
                // dbmOrderCode and storeOwner read as empty strings when null, but writeToParcel
                // stores the raw fields, so null is kept across a parcel.
                return dbmOrderCode==null?"":dbmOrderCode;
            }
            public void setDbmOrderCode(String dbmOrderCode) {
                this.dbmOrderCode = dbmOrderCode;
            }
            public String getStoreOwner() {
                return storeOwner==null?"":storeOwner;
            }
            public void setStoreOwner(String storeOwner) {
                this.storeOwner = storeOwner;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each boolean is written as a single byte, 1 or 0, which matches the != 0 test on
                // read.
                dest.writeByte((byte) (availableForPickup ? 1 : 0));
                dest.writeString(code);
                dest.writeString(name);
                dest.writeByte((byte) (purchasable ? 1 : 0));
                dest.writeString(storeName);
                dest.writeString(url);
                dest.writeString(dbmOrderCode);
                dest.writeString(storeOwner);
            }

            public static class StockBean {

                /**
                 * A primitive, so it is 0 until set.
                 */
                private int stockLevel;

                public int getStockLevel() {
                    return stockLevel;
                }

                public void setStockLevel(int stockLevel) {
                    this.stockLevel = stockLevel;
                }
            }
        }

        /**
         * Parcelable counterpart of the cart-level TotalPriceBean, used for per-entry prices. It
         * writes and reads currency first, then value.
         */
        public static class TotalPriceBean implements Parcelable {
            private String currencyIso;
            private float value;

            protected TotalPriceBean(Parcel in) {
                currencyIso = in.readString();
                value = in.readFloat();
            }

            public String getCurrencyIso() {
                return currencyIso;
            }

            public void setCurrencyIso(String currencyIso) {
                this.currencyIso = currencyIso;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(currencyIso);
                dest.writeFloat(value);
            }

            public static final Creator<TotalPriceBean> CREATOR = new Creator<TotalPriceBean>() {
                @Override
                public TotalPriceBean createFromParcel(Parcel in) {
                    return new TotalPriceBean(in);
                }

                @Override
                public TotalPriceBean[] newArray(int size) {
                    return new TotalPriceBean[size];
                }
            };

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }
        }
    }
}
