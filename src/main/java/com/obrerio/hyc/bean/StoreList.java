/*
 * Holds a list of stores, each with address, codes, name, image, distance, a map point,
 * per-service amounts and points, rating types, average ratings and a selection flag. Stores and
 * its nested StoreAverageRate and GeoPoint are Parcelable, so a store can be passed between
 * Android components: Stores.writeToParcel writes its fields in a fixed order, nesting the map
 * point and both rating lists, and the Parcel constructor reads them back in the same order
 * through each type's CREATOR. The selection flag stays outside that parcel path and changes only
 * through its setters.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;

import java.util.ArrayList;
import java.util.List;

public class StoreList {

    private List<Stores> stores;

    public List<Stores> getStores() {
        return stores;
    }

    public void setStores(List<Stores> stores) {
        this.stores = stores;
    }

    public static class Stores implements Parcelable {

        private String storeAddress;
        private String storeCode;
        private String brandCode;

        private String storeImageUrl;
        private String storeName;
        private String distance;
        private GeoPoint geoPoint;
        /**
         * Amounts are ints and points are longs for each of the three services; all stay 0 until
         * set.
         */
        private int maintenanceAmount;
        private int paintingAmount;
        private int repairAmount;
        private long maintenancePoints;
        private long paintingPoints;
        private long repairPoints;
        /**
         * A boxed Boolean with three states: null means never set, which isSelect() folds into
         * false, while getSelect() exposes the null.
         */
        private Boolean isSelect;//用户是否选择了

        private List<EvaluateOrderType.RateTypesBean> rateTypesBeanList;//评价Type列表
        private List<StoreAverageRate> storeAverageRates;//门店评价


        /**
         * Returns false for both null and false; only an explicit true counts as selected.
         */
        public boolean isSelect() {
            return isSelect != null && isSelect;
        }

        /**
         * Overloaded with setSelect(Boolean); a primitive argument picks this one and stores a
         * non-null value, while the Boolean one can store null.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public List<EvaluateOrderType.RateTypesBean> getRateTypesBeanList() {
            return rateTypesBeanList;
        }

        public void setRateTypesBeanList(List<EvaluateOrderType.RateTypesBean> rateTypesBeanList) {
            this.rateTypesBeanList = rateTypesBeanList;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public void setStoreImageUrl(String storeImageUrl) {
            this.storeImageUrl = storeImageUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public GeoPoint getGeoPoint() {
            return geoPoint;
        }

        public void setGeoPoint(GeoPoint geoPoint) {
            this.geoPoint = geoPoint;
        }

        public List<StoreAverageRate> getStoreAverageRates() {
            return storeAverageRates;
        }

        public void setStoreAverageRates(List<StoreAverageRate> storeAverageRates) {
            this.storeAverageRates = storeAverageRates;
        }

        /**
         * Raw access to the three-state flag; may return null.
         */
        public Boolean getSelect() {
            return isSelect;
        }

        /**
         * setSelect(null) resolves here, since null cannot bind to the primitive overload, and it
         * returns the flag to its unset state.
         */
        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public int getMaintenanceAmount() {
            return maintenanceAmount;
        }

        public void setMaintenanceAmount(int maintenanceAmount) {
            this.maintenanceAmount = maintenanceAmount;
        }

        public int getPaintingAmount() {
            return paintingAmount;
        }

        public void setPaintingAmount(int paintingAmount) {
            this.paintingAmount = paintingAmount;
        }

        public int getRepairAmount() {
            return repairAmount;
        }

        public void setRepairAmount(int repairAmount) {
            this.repairAmount = repairAmount;
        }

        public long getMaintenancePoints() {
            return maintenancePoints;
        }

        public void setMaintenancePoints(long maintenancePoints) {
            this.maintenancePoints = maintenancePoints;
        }

        public long getPaintingPoints() {
            return paintingPoints;
        }

        public void setPaintingPoints(long paintingPoints) {
            this.paintingPoints = paintingPoints;
        }

        public long getRepairPoints() {
            return repairPoints;
        }

        public void setRepairPoints(long repairPoints) {
            this.repairPoints = repairPoints;
        }

        /**
         * Kept alongside the protected Parcel constructor so a store can also be created empty and
         * filled through setters.
         */
        public Stores() {
        }


        /**
         * Order must match Stores(Parcel): six strings, then the map point, the two lists, and the
         * int and long pair for each service. isSelect is not written, so a store rebuilt from a
         * parcel reports isSelect() as false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.storeAddress);
            dest.writeString(this.storeCode);
            dest.writeString(this.storeImageUrl);
            dest.writeString(this.storeName);
            dest.writeString(this.brandCode);
            dest.writeString(this.distance);
            // writeParcelable stores the class name with the point, so the reader needs GeoPoint's
            // class loader; a null point is written as null and reads back as null.
            dest.writeParcelable(this.geoPoint, flags);
            // writeList tags each element with its type, so each rate type entry must be a value
            // Parcel can write.
            dest.writeList(this.rateTypesBeanList);
            // writeTypedList writes a count and then each element without a class name, which is
            // why the reader can use StoreAverageRate.CREATOR directly; a null list is written
            // with count -1.
            dest.writeTypedList(this.storeAverageRates);
            dest.writeInt(this.maintenanceAmount);
            dest.writeLong(this.maintenancePoints);
            dest.writeInt(this.paintingAmount);
            dest.writeLong(this.paintingPoints);
            dest.writeInt(this.repairAmount);
            dest.writeLong(this.repairPoints);
        }

        protected Stores(Parcel in) {
            this.storeAddress = in.readString();
            this.storeCode = in.readString();
            this.storeImageUrl = in.readString();
            this.storeName = in.readString();
            this.brandCode = in.readString();
            this.distance = in.readString();
            this.geoPoint = in.readParcelable(GeoPoint.class.getClassLoader());
            // readList appends into an existing list, so one is created first; as a result, a list
            // that was null when written comes back empty, not null.
            this.rateTypesBeanList = new ArrayList<EvaluateOrderType.RateTypesBean>();
            in.readList(this.rateTypesBeanList, EvaluateOrderType.RateTypesBean.class.getClassLoader());
            // Counterpart of writeTypedList; returns null when the written count was -1.
            this.storeAverageRates = in.createTypedArrayList(StoreAverageRate.CREATOR);
            // Amounts and points are interleaved per service, maintenance then painting then
            // repair, here and in writeToParcel; this differs from the field declaration order.
            this.maintenanceAmount = in.readInt();
            this.maintenancePoints = in.readLong();
            this.paintingAmount = in.readInt();
            this.paintingPoints = in.readLong();
            this.repairAmount = in.readInt();
            this.repairPoints = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel uses this field, which Android requires to be named CREATOR, to rebuild single
         * stores and arrays of them.
         */
        public static final Creator<Stores> CREATOR = new Creator<Stores>() {
            @Override
            public Stores createFromParcel(Parcel source) {
                return new Stores(source);
            }

            @Override
            public Stores[] newArray(int size) {
                return new Stores[size];
            }
        };

        /**
         * One rating type with its average score as text; its parcel form is averageRating then
         * rateType, the reverse of the field order, and both the writer and the reader follow it.
         */
        public static class StoreAverageRate implements Parcelable {
            private String rateType;//评价
            private String averageRating;//平均分

            public String getAverageRating() {
                return averageRating;
            }

            public void setAverageRating(String averageRating) {
                this.averageRating = averageRating;
            }

            public String getRateType() {
                return rateType;
            }

            public void setRateType(String rateType) {
                this.rateType = rateType;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.averageRating);
                dest.writeString(this.rateType);
            }

            public StoreAverageRate() {
            }

            protected StoreAverageRate(Parcel in) {
                this.averageRating = in.readString();
                this.rateType = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<StoreAverageRate> CREATOR = new Creator<StoreAverageRate>() {
                @Override
                public StoreAverageRate createFromParcel(Parcel source) {
                    return new StoreAverageRate(source);
                }

                @Override
                public StoreAverageRate[] newArray(int size) {
                    return new StoreAverageRate[size];
                }
            };
        }

        /**
         * A latitude and longitude pair written as two doubles, latitude first; a new GeoPoint()
         * holds 0, 0 until set.
         */
        public static class GeoPoint implements Parcelable {
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.latitude);
                dest.writeDouble(this.longitude);
            }

            public GeoPoint() {
            }

            protected GeoPoint(Parcel in) {
                this.latitude = in.readDouble();
                this.longitude = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
                @Override
                public GeoPoint createFromParcel(Parcel source) {
                    return new GeoPoint(source);
                }

                @Override
                public GeoPoint[] newArray(int size) {
                    return new GeoPoint[size];
                }
            };
        }

    }


}
