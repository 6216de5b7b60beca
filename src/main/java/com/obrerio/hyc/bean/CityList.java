/*
 * Deserialized city list: groups of cities, each city with a name and a hot flag. Only firstChar
 * has a setter, because the client computes it after parsing; the other fields come from the
 * response.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * Cities grouped by key. firstChar is filled in on the client for sorting; isHotCity is "Y" or "N".
 */
public class CityList {

    private List<CityListByKey> cityListByKey;

    public List<CityListByKey> getCityListByKey() {
        return cityListByKey;
    }

    public static class CityListByKey {

        private List<City> cityList;

        public List<City> getCityList() {
            return cityList;
        }

        public static class City {

            private String cityName;
            private String firstChar;
            private String isHotCity;

            public String getCityName() {
                return cityName;
            }

            public String getFirstChar() {
                return firstChar;
            }

            /**
             * Stays null until client code sets it, so any sorting on it must run after that.
             */
            public void setFirstChar(String firstChar) {
                this.firstChar = firstChar;
            }

            public String getIsHotCity() {
                return isHotCity;
            }
        }
    }
}
