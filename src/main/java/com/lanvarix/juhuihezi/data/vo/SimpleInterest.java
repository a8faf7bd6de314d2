/*
 * Holds one interest as an id, a name and a URL string, built through the no-argument constructor
 * and setters; it is Serializable with a fixed serialVersionUID.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

public class SimpleInterest implements Serializable {

    private static final long serialVersionUID = 2330702294347123679L;

    private int interestId;
    private String interestName;
    private String interestUrl;

    /**
     * Leaves interestId at 0 and both strings null until the setters are called.
     */
    public SimpleInterest() {
    }

    public int getInterestId() {
        return interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public String getInterestUrl() {
        return interestUrl;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public void setInterestUrl(String interestUrl) {
        this.interestUrl = interestUrl;
    }
}
