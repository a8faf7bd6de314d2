/*
 * Plain city entry with a numeric key and a string value, filled by fastjson through its setters
 * when PlacePraser parses each province's city array.
 */
package com.lanvarix.juhuihezi.util.place;

public class CityUnit {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CityUnit{" +
                "key=" + key +
                ", value='" + value + '\'' +
                '}';
    }
}
