/*
 * Models the upkeep-package reply and lets the whole tree travel to another screen inside an
 * Intent. Each level writes itself to a Parcel and is rebuilt by its own CREATOR, which the level
 * above passes to createTypedArrayList or reaches through readParcelable. Unparcelling therefore
 * walks down from the package to each accessory name. Every pair of write and read methods must
 * list the same fields in the same order with matching calls, because a Parcel is read by
 * position. The mandatory and optional branches declare their own ServiceAccessoryListBean and
 * AccessoryBean types, identical in shape but not interchangeable.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The upkeep packages for a car: mandatory groups (each a list of service products) and optional
 * products. Passed to the selection screen as the Parcelable extra "upkeepPackage", so every
 * nested bean is Parcelable too. OptionalBean.select is set on the client.
 */
public class UpkeepPackage implements Parcelable {

    /**
     * writeTypedList records a null list as a marker and createTypedArrayList returns null for it,
     * so a missing group list stays null after the round trip rather than becoming empty.
     */
    private List<MandatoryBean> mandatory;
    private List<OptionalBean> optional;

    public List<MandatoryBean> getMandatory() {
        return mandatory;
    }

    public List<OptionalBean> getOptional() {
        return optional;
    }

    /**
     * Declared because the Parcel constructor would otherwise remove the implicit no-argument
     * constructor.
     */
    public UpkeepPackage() {
    }

    /**
     * Reads mandatory before optional because writeToParcel writes them in that order. Swapping
     * one side would make each list be read with the other's CREATOR.
     */
    protected UpkeepPackage(Parcel in) {
        mandatory = in.createTypedArrayList(MandatoryBean.CREATOR);
        optional = in.createTypedArrayList(OptionalBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list length is written first, then each element through its own writeToParcel
        // without a class name. The reader must therefore know the element type, which is why the
        // constructor passes the matching CREATOR.
        dest.writeTypedList(mandatory);
        dest.writeTypedList(optional);
    }

    /**
     * Android finds this field by its exact name when rebuilding the package from the
     * "upkeepPackage" extra; newArray supplies typed arrays.
     */
    public static final Creator<UpkeepPackage> CREATOR = new Creator<UpkeepPackage>() {
        @Override
        public UpkeepPackage createFromParcel(Parcel source) {
            return new UpkeepPackage(source);
        }

        @Override
        public UpkeepPackage[] newArray(int size) {
            return new UpkeepPackage[size];
        }
    };

    /**
     * One mandatory group with its total price.
     */
    public static class MandatoryBean implements Parcelable {

        private String groupName;
        /**
         * groupPrice is kept as text and is not computed from the products in packageList.
         */
        private String groupPrice;
        private String description;
        private List<PackageListBean> packageList;

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getDescription() {
            return description;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public MandatoryBean() {
        }

        /**
         * Reads the three strings and then the product list, matching the order writeToParcel
         * uses.
         */
        protected MandatoryBean(Parcel in) {
            groupName = in.readString();
            groupPrice = in.readString();
            description = in.readString();
            packageList = in.createTypedArrayList(PackageListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupName);
            dest.writeString(groupPrice);
            dest.writeString(description);
            // Written last, so the nested product list follows the group's own strings in the
            // Parcel.
            dest.writeTypedList(packageList);
        }

        /**
         * UpkeepPackage passes this to createTypedArrayList, which is how each mandatory group is
         * rebuilt.
         */
        public static final Creator<MandatoryBean> CREATOR = new Creator<MandatoryBean>() {
            @Override
            public MandatoryBean createFromParcel(Parcel source) {
                return new MandatoryBean(source);
            }

            @Override
            public MandatoryBean[] newArray(int size) {
                return new MandatoryBean[size];
            }
        };

        /**
         * One service product of a mandatory group.
         */
        public static class PackageListBean implements Parcelable {

            private String productCode;
            private String productName;
            /**
             * workHoursPrice stays as text and is not summed with the accessory totals here.
             */
            private String workHoursPrice;
            private List<ServiceAccessoryListBean> serviceAccessoryList;

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public String getWorkHoursPrice() {
                return workHoursPrice;
            }

            public List<ServiceAccessoryListBean> getServiceAccessoryList() {
                return serviceAccessoryList;
            }

            public PackageListBean() {
            }

            /**
             * Reads code, name, work-hours price and then the accessory list, the order
             * writeToParcel uses.
             */
            protected PackageListBean(Parcel in) {
                productCode = in.readString();
                productName = in.readString();
                workHoursPrice = in.readString();
                serviceAccessoryList = in.createTypedArrayList(ServiceAccessoryListBean.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(productCode);
                dest.writeString(productName);
                dest.writeString(workHoursPrice);
                dest.writeTypedList(serviceAccessoryList);
            }

            /**
             * MandatoryBean's Parcel constructor uses this to rebuild its packageList.
             */
            public static final Creator<PackageListBean> CREATOR = new Creator<PackageListBean>() {
                @Override
                public PackageListBean createFromParcel(Parcel source) {
                    return new PackageListBean(source);
                }

                @Override
                public PackageListBean[] newArray(int size) {
                    return new PackageListBean[size];
                }
            };

            /**
             * One accessory line of a mandatory product, with quantity and total price both as
             * text; totalPrice is not derived from quantity here.
             */
            public static class ServiceAccessoryListBean implements Parcelable {

                private AccessoryBean accessory;
                private String quantity;
                private String totalPrice;

                public AccessoryBean getAccessory() {
                    return accessory;
                }

                public String getQuantity() {
                    return quantity;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public ServiceAccessoryListBean() {
                }

                protected ServiceAccessoryListBean(Parcel in) {
                    // readParcelable needs a class loader to find the class whose name
                    // writeParcelable stored, and AccessoryBean's own loader can see app classes.
                    // An accessory written as null comes back as null.
                    accessory = in.readParcelable(AccessoryBean.class.getClassLoader());
                    quantity = in.readString();
                    totalPrice = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeParcelable stores the class name before the contents, unlike the
                    // typed-list calls. That is why the read side can use readParcelable without a
                    // CREATOR argument.
                    dest.writeParcelable(accessory, flags);
                    dest.writeString(quantity);
                    dest.writeString(totalPrice);
                }

                /**
                 * PackageListBean passes this to createTypedArrayList to rebuild its
                 * serviceAccessoryList.
                 */
                public static final Creator<ServiceAccessoryListBean> CREATOR = new Creator<ServiceAccessoryListBean>() {
                    @Override
                    public ServiceAccessoryListBean createFromParcel(Parcel source) {
                        return new ServiceAccessoryListBean(source);
                    }

                    @Override
                    public ServiceAccessoryListBean[] newArray(int size) {
                        return new ServiceAccessoryListBean[size];
                    }
                };

                /**
                 * Holds only the accessory name. It is a Parcelable of its own so that
                 * ServiceAccessoryListBean can nest it with writeParcelable.
                 */
                public static class AccessoryBean implements Parcelable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public AccessoryBean() {
                    }

                    protected AccessoryBean(Parcel in) {
                        // There is a single field, so the read and write sides each handle exactly
                        // one string.
                        name = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(name);
                    }

                    public static final Creator<AccessoryBean> CREATOR = new Creator<AccessoryBean>() {
                        @Override
                        public AccessoryBean createFromParcel(Parcel source) {
                            return new AccessoryBean(source);
                        }

                        @Override
                        public AccessoryBean[] newArray(int size) {
                            return new AccessoryBean[size];
                        }
                    };
                }
            }
        }
    }

    /**
     * One optional product the user may add.
     */
    public static class OptionalBean implements Parcelable {

        private String productCode;
        private String productName;
        private String productDescr;
        /**
         * productPrice and workHoursPrice both stay as text and are not combined here.
         */
        private String productPrice;
        private String workHoursPrice;
        private List<ServiceAccessoryListBean> serviceAccessoryList;
        /**
         * Not in the reply, so it starts false. It is written to the Parcel, so a choice made
         * before the package is sent survives the trip.
         */
        private boolean select;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDescr() {
            return productDescr;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getWorkHoursPrice() {
            return workHoursPrice;
        }

        public List<ServiceAccessoryListBean> getServiceAccessoryList() {
            return serviceAccessoryList;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this object; a copy already rebuilt from a Parcel keeps its own flag.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public OptionalBean() {
        }

        protected OptionalBean(Parcel in) {
            productCode = in.readString();
            productName = in.readString();
            productDescr = in.readString();
            productPrice = in.readString();
            workHoursPrice = in.readString();
            serviceAccessoryList = in.createTypedArrayList(ServiceAccessoryListBean.CREATOR);
            // The boolean was written as one byte, 1 or 0, and any nonzero byte reads back as
            // true. It is read last because it was written last.
            select = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productCode);
            dest.writeString(productName);
            dest.writeString(productDescr);
            dest.writeString(productPrice);
            dest.writeString(workHoursPrice);
            dest.writeTypedList(serviceAccessoryList);
            // Encoded as a byte to match the readByte in the Parcel constructor; changing one side
            // alone would misread the flag.
            dest.writeByte(select ? (byte) 1 : (byte) 0);
        }

        public static final Creator<OptionalBean> CREATOR = new Creator<OptionalBean>() {
            @Override
            public OptionalBean createFromParcel(Parcel source) {
                return new OptionalBean(source);
            }

            @Override
            public OptionalBean[] newArray(int size) {
                return new OptionalBean[size];
            }
        };

        /**
         * Same shape as the mandatory branch's ServiceAccessoryListBean but a different class.
         * createTypedArrayList returns a list typed by its CREATOR, so passing the other branch's
         * CREATOR for serviceAccessoryList would not compile.
         */
        public static class ServiceAccessoryListBean implements Parcelable {

            private AccessoryBean accessory;
            private String quantity;
            private String totalPrice;

            public AccessoryBean getAccessory() {
                return accessory;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public ServiceAccessoryListBean() {
            }

            protected ServiceAccessoryListBean(Parcel in) {
                // The class loader resolves the class name stored by writeParcelable, so the
                // object read back is whichever AccessoryBean class was written, here this
                // branch's.
                accessory = in.readParcelable(AccessoryBean.class.getClassLoader());
                quantity = in.readString();
                totalPrice = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(accessory, flags);
                dest.writeString(quantity);
                dest.writeString(totalPrice);
            }

            /**
             * OptionalBean's Parcel constructor uses this to rebuild its accessory list.
             */
            public static final Creator<ServiceAccessoryListBean> CREATOR = new Creator<ServiceAccessoryListBean>() {
                @Override
                public ServiceAccessoryListBean createFromParcel(Parcel source) {
                    return new ServiceAccessoryListBean(source);
                }

                @Override
                public ServiceAccessoryListBean[] newArray(int size) {
                    return new ServiceAccessoryListBean[size];
                }
            };

            /**
             * Holds the accessory name for the optional branch; it is separate from the mandatory
             * branch's AccessoryBean despite having the same single field.
             */
            public static class AccessoryBean implements Parcelable {

                private String name;

                public String getName() {
                    return name;
                }

                public AccessoryBean() {
                }

                protected AccessoryBean(Parcel in) {
                    name = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                }

                /**
                 * readParcelable locates this field by reflection on the class name it read, so
                 * the field must stay public, static and named CREATOR.
                 */
                public static final Creator<AccessoryBean> CREATOR = new Creator<AccessoryBean>() {
                    @Override
                    public AccessoryBean createFromParcel(Parcel source) {
                        return new AccessoryBean(source);
                    }

                    @Override
                    public AccessoryBean[] newArray(int size) {
                        return new AccessoryBean[size];
                    }
                };
            }
        }
    }
}
