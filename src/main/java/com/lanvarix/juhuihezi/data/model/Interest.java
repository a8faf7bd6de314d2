/*
 * Holds one interest record as private fields, each with a plain getter and setter and no other
 * logic. The name and url setters trim their input and pass null through unchanged. Every other
 * setter stores its argument as given, and unset numeric fields read as 0.
 */
package com.lanvarix.juhuihezi.data.model;

public class Interest {
    private int interestId;

    private String interestName;

    private int type;

    private String url;

    private long createdDate;

    private long modifiedDate;

    /**
     * isRemoved and isDeleted are separate int flags. Nothing here ties one to the other or limits
     * them to particular values.
     */
    private int isRemoved;

    private int isDeleted;
    
    public long getCreatedDate() {
        return createdDate;
    }

    public int getInterestId() {
        return interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsRemoved() {
        return isRemoved;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }


    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public void setInterestName(String interestName) {
        // Trimming means "  Hiking " is stored as "Hiking", and an all-space string becomes ""
        // rather than null.
        this.interestName = interestName == null ? null : interestName.trim();
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsRemoved(int isRemoved) {
        this.isRemoved = isRemoved;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url == null ? null : url.trim();
    }
    
}
