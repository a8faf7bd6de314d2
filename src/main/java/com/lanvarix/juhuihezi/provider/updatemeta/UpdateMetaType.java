/*
 * Names each kind of synced data with the integer code stored in update_meta's update_type column,
 * from 0 to 6.
 */
package com.lanvarix.juhuihezi.provider.updatemeta;

public enum UpdateMetaType {
    USER_EVENT(0),
    USER_CONTACT(1),
    MAY_FRIENDS_COUNT(2),
    MAY_FRIENDS(3),
    PARTY(4),
    PARTY_INVITES(5),
    PARTY_HISTORY(6);

    public final int value() {
        return code;
    }

    UpdateMetaType(int code) {
        this.code = code;
    }

    private int code;
}
