/*
 * Holds one invitation to a party. It records the invitee (bound user id, account with its type,
 * contact id, display name and avatar), the inviter, the reply and its reason, sharing options and
 * the target partyId. Every field has a plain getter and setter with no cross-field checks. Only
 * uniqueCode, displayName and propagateMsg are trimmed on set, with null passed through.
 */
package com.lanvarix.juhuihezi.data.model;

public class PartyInvite {
    // 邀请id
    private int id;
    // 唯一码
    private String uniqueCode;
    // 邀请的用户id
    private int bindUserId;
    // 对被邀请人的标识
    private String account;
    /**
     * accountType is an int paired with account, and nothing here checks that the two agree.
     */
    private int accountType;
    // 显示名
    private String displayName;
    // 联系人标识
    private int contactId;
    // 头像
    private String avatar;
    // 邀请人
    private int inviter;
    /**
     * inviterName and inviterAvatar are stored alongside the inviter id rather than looked up from
     * it. Setting inviter does not update them.
     */
    private String inviterName;
    private String inviterAvatar;
    // 可以被朋友看到
    private int isOpen;
    // 是否接受
    private int accept;
    // 理由
    private String rejectMsg;
    // 分享出去
    private int isPropagate;
    private String propagateMsg;
    // 参加聚会id
    private int partyId;
    // 创建和修改时间
    private long modifiedDate;
    private long createdDate;
    private int isDeleted;

    public int getAccept() {
        return accept;
    }

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBindUserId() {
        return bindUserId;
    }

    public int getContactId() {
        return contactId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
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

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsPropagate() {
        return isPropagate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public int getPartyId() {
        return partyId;
    }

    public String getPropagateMsg() {
        return propagateMsg;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindUserId(int bindUserId) {
        this.bindUserId = bindUserId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? null : displayName.trim();
    }

    public void setId(int id) {
        this.id = id;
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

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsPropagate(int isPropagate) {
        this.isPropagate = isPropagate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public void setPropagateMsg(String propagateMsg) {
        this.propagateMsg = propagateMsg == null ? null : propagateMsg.trim();
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode == null ? null : uniqueCode.trim();
    }

}
