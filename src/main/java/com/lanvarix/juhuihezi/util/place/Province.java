/*
 * One province from places.json: fastjson fills key, province and the nested city list through the
 * setters, matching JSON field names to property names; toString prints the full city list.
 */
package com.lanvarix.juhuihezi.util.place;

import java.util.List;

public class Province {
    private List<CityUnit> city;
    private int key;
    private String province;

    public List<CityUnit> getCity() {
        return city;
    }

    public int getKey() {
        return key;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(List<CityUnit> city) {
        this.city = city;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "Province{" +
                "city=" + city +
                ", key=" + key +
                ", province='" + province + '\'' +
                '}';
    }
}
