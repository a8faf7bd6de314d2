/*
 * Holds one user account: login identity, password and salt, verification state, profile details,
 * location, preferences and session token, each as a private field with a getter and setter. Most
 * text setters trim their input and pass null through, including password, salt, token, email,
 * phone and validateCode. username, nickname, cover and province are stored as given. birthday is
 * a java.util.Date, while every other date is a long, and age is a separate int that nothing here
 * derives from birthday.
 */
package com.lanvarix.juhuihezi.data.model;

import java.util.Date;

public class User {
    private int userId;
    /**
     * username is stored untrimmed, unlike email and phone, so " user1" and "user1" remain
     * different values.
     */
    private String username;
    private String nickname;
    /**
     * The setter trims the password, so "secret " is stored as "secret". A comparison against an
     * untrimmed input would differ by that whitespace.
     */
    private String password;
    private String salt;
    private int status;
    /**
     * Trimmed on set, so " 1234 " is stored as "1234".
     */
    private String validateCode;
    /**
     * The email and phone validation statuses are kept apart from email and phone, so calling
     * setEmail or setPhone does not reset them.
     */
    private int emailValidateStatus;
    private String email;
    private int phoneValidateStatus;
    private String phone;
    private int isSocialBind;
    private String avatar;
    private String cover;
    private String description;
    private int gender;
    /**
     * The getter and setter pass the same Date reference, so changing the Date returned by
     * getBirthday, or the one passed to setBirthday, also changes this user's birthday.
     */
    private Date birthday;
    /**
     * age is stored independently of birthday, and setting one never updates the other.
     */
    private int age;
    private int industryId;
    // 行业
    private String industry;
    private long createdDate;
    private long modifiedDate;
    /**
     * token is trimmed on set, and passing null clears it.
     */
    private String token;
    /**
     * lastLoginDate is a long like createdDate and modifiedDate and changes only through its
     * setter.
     */
    private long lastLoginDate;
    // 是否允许推送
    private int isPushOpen;
    // 是否允许开启GPS
    private int isLocOpen;
    /**
     * Of the three location strings, only city and area are trimmed, so province keeps any
     * surrounding whitespace.
     */
    private String province;
    private String city;
    private String area;

    public int getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailValidateStatus() {
        return emailValidateStatus;
    }

    public int getGender() {
        return gender;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIndustryId() {
        return industryId;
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

    public long getLastLoginDate() {
        return lastLoginDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneValidateStatus() {
        return phoneValidateStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getSalt() {
        return salt;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area == null ? null : area.trim();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? null : avatar.trim();
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }

    public void setEmail(String email) {
        this.email = email == null ? null : email.trim();
    }

    public void setEmailValidateStatus(int emailValidateStatus) {
        this.emailValidateStatus = emailValidateStatus;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIndustry(String industry) {
        this.industry = industry == null ? null : industry.trim();
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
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

    public void setLastLoginDate(long lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password == null ? null : password.trim();
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? null : phone.trim();
    }

    public void setPhoneValidateStatus(int phoneValidateStatus) {
        this.phoneValidateStatus = phoneValidateStatus;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSalt(String salt) {
        this.salt = salt == null ? null : salt.trim();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token == null ? null : token.trim();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode == null ? null : validateCode.trim();
    }
    
}
