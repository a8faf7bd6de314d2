/*
 * Holds a user's profile and session data (id, nickname, token, avatar, description, gender, age
 * and three int switches) as mutable fields with getters and setters; toString prints every field.
 */
package com.lanvarix.juhuihezi.data.vo;

public class SimpleUserVo {
    private String avatar;
    private String description;
    private int gender;
    private int age;
    /**
     * These is-prefixed flags are ints, not booleans, and their accessors are getIs.../setIs...,
     * so bean-style mappers see properties named isSocialBind, isPushOpen and isLocOpen.
     */
    private int isSocialBind;

    private int isPushOpen;
    private int isLocOpen;
    private String nickname;
    private int userId;
    /**
     * The token is stored as a plain String with no special handling; toString prints it along
     * with every other field.
     */
    private String token;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public int getGender() {
        return gender;
    }

    public int getIsLocOpen() {
        return isLocOpen;
    }

    public int getIsPushOpen() {
        return isPushOpen;
    }

    public int getIsSocialBind() {
        return isSocialBind;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsLocOpen(int isLocOpen) {
        this.isLocOpen = isLocOpen;
    }

    public void setIsPushOpen(int isPushOpen) {
        this.isPushOpen = isPushOpen;
    }

    public void setIsSocialBind(int isSocialBind) {
        this.isSocialBind = isSocialBind;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SimpleUserVo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", token='" + token + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", isSocialBind=" + isSocialBind +
                ", isPushOpen=" + isPushOpen +
                ", isLocOpen=" + isLocOpen +
                '}';
    }
}
