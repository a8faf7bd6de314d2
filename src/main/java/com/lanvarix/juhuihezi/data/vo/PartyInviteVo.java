/*
 * Carries one party invitation (inviter, party, title, invite time, remark) through plain getters
 * and setters, and orders invitations newest first by invite time.
 */
package com.lanvarix.juhuihezi.data.vo;

public class PartyInviteVo implements Comparable{
    private String avatars;
    private String code;
    private int partyId;
    private int accept;
    private int inviter;
    private String inviterName;
    private String inviterAvatar;
    private String title;
    private long inviteTime;
    private String remark;

    /**
     * Arguments are swapped relative to natural order so a sort puts the later inviteTime first:
     * with this=100 and another=200, Long.compare(200, 100) is positive, so this sorts after
     * another; equal times give 0, and Long.compare avoids the overflow that subtracting longs
     * could cause.
     */
    @Override
    public int compareTo(Object another) {
        // Raw Comparable means the argument arrives as Object; anything that is not a
        // PartyInviteVo throws ClassCastException here, and null throws NullPointerException on
        // the next line.
        PartyInviteVo another1 = (PartyInviteVo) another;
        return Long.compare(another1.getInviteTime(), this.getInviteTime()); //逆序
    }

    public int getAccept() {
        return accept;
    }

    public String getAvatars() {
        return avatars;
    }

    public String getCode() {
        return code;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public int getInviter() {
        return inviter;
    }

    public String getInviterAvatar() {
        return inviterAvatar;
    }

    public String getInviterName() {
        return inviterName;
    }

    public int getPartyId() {
        return partyId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setInviter(int inviter) {
        this.inviter = inviter;
    }

    public void setInviterAvatar(String inviterAvatar) {
        this.inviterAvatar = inviterAvatar;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
