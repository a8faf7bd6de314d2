/*
 * Holds one preference as an id, a display text and a URL. It is built either empty and filled by
 * setters or in one step by the three-argument constructor; toString renders all three fields.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

public class SimplePrefer implements Serializable{
    private int preferId;
    private String url;
    private String prefer;

    public SimplePrefer() {
    }

    /**
     * Parameters come in the order url, preferId, prefer, not the order the fields are declared,
     * so callers pass the URL first.
     */
    public SimplePrefer(String url, int preferId, String prefer) {
        this.url = url;
        this.preferId = preferId;
        this.prefer = prefer;
    }

    public String getPrefer() {
        return prefer;
    }

    public int getPreferId() {
        return preferId;
    }

    public String getUrl() {
        return url;
    }

    public void setPrefer(String prefer) {
        this.prefer = prefer;
    }

    public void setPreferId(int preferId) {
        this.preferId = preferId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SimplePrefer{" +
                "preferId=" + preferId +
                ", url='" + url + '\'' +
                ", prefer='" + prefer + '}';
    }
}
