package com.lanvarix.juhuihezi.provider.upartyinvites;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

/**
 * 聚会邀请表的列定义
 */
public class UPartyInvitesColumns implements AppBaseColumns {
    /**
     * Table name; also the last path segment of CONTENT_URI.
     */
    public static final String TABLE_NAME = "u_party_invite";
    public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/" + TABLE_NAME);

    /**
     * 表id
     */
    public static final String ID = "_id";

    /**
     * 事件id
     * <P>Type: INTEGER</P>
     */
    public static final String PARTY_ID = "party_id";

    /**
     * 事件名称
     * <P>Type: TEXT</P>
     */
    public static final String TITLE = "title";

    /**
     * 其他信息
     * <P>Type: TEXT</P>
     */
    public static final String REMARK = "remark";


    /**
     * 开始时间
     * <P>Type: INTEGER</P>
     */
    public static final String START_TIME = "start_time";

    /**
     * 结束时间
     * <P>Type: INTEGER</P>
     */
    public static final String END_TIME = "end_time";

    /**
     * 纬度
     * <P>Type: INTEGER</P>
     */
    public static final String LAT = "lat";

    /**
     * 经度
     * <P>Type: INTEGER</P>
     */
    public static final String LON = "lon";

    /**
     * 所在城市
     * <P>Type: TEXT</P>
     */
    public static final String CITY = "city";

    /**
     * 所在区域
     * <P>Type: TEXT</P>
     */
    public static final String AREA = "area";

    /**
     * 街道
     * <P>Type: TEXT</P>
     */
    public static final String STREET = "street";

    /**
     * 格式化显示的地址
     * <P>Type: TEXT</P>
     */
    public static final String DISPLAY_LOC = "display_loc";

    /**
     * 精准度
     * <P>Type: INTEGER</P>
     */
    public static final String REALTIME = "realtime";

    /**
     * 提醒
     * <P>Type: INTEGER</P>
     */
    public static final String ALARM = "alarm";

    /**
     * 是否同步
     * <P>Type: INTEGER(1)</P>
     */
    public static final String IS_PROPAGATE = "is_propagate";

    /**
     * 是否公开
     * <P>Type: INTEGER(1)</P>
     */
    public static final String PUBLIC_STATE = "public_state";

    /**
     * 兴趣id
     * <P>Type: INTEGER</P>
     */
    public static final String INTEREST_ID = "interest_id";

    /**
     * 是否本人id
     * <P>Type: INTEGER(1)</P>
     */
    public static final String IS_ME = "is_me";

    /**
     * 组局小头像
     * <P>Type: TEXT</P>
     */
    public static final String AVATARS = "avatars";

    /**
     * 同步命令
     * <P>Type: INTEGER</P>
     */
    public static final String STATUS = "status";

    /**
     * Stored as INTEGER; COLUMN_TYPES gives it the last entry.
     */
    public static final String CREATED_DATE = "created_date";

    /**
     * Parallel to COLUMN_TYPES: entry i of one describes entry i of the other, 21 each. Adding,
     * removing or reordering a column means editing both arrays at the same position.
     */
    public static final String[] COLUMNS = new String[] {ID, PARTY_ID, TITLE, REMARK,
    START_TIME, END_TIME, LAT, LON, CITY, AREA, STREET, DISPLAY_LOC, REALTIME, ALARM,
    IS_PROPAGATE, PUBLIC_STATE, INTEREST_ID, IS_ME, AVATARS, STATUS, CREATED_DATE};


    /**
     * Must stay index-aligned with COLUMNS. Only ID is the autoincrement key; the INTEGER(1)
     * entries are IS_PROPAGATE, PUBLIC_STATE and IS_ME.
     */
    public static final String[] COLUMN_TYPES = new String[] {"INTEGER PRIMARY KEY AUTOINCREMENT",
    "INTEGER", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER",
    "INTEGER", "TEXT",  "TEXT", "TEXT", "TEXT", "INTEGER",
    "INTEGER", "INTEGER(1)", "INTEGER(1)", "INTEGER", "INTEGER(1)",
    "TEXT",  "INTEGER",  "INTEGER"};
}
