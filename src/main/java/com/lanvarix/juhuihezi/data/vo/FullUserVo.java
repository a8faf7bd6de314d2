/*
 * Builds a full profile view of a User. The constructors copy identity, profile text, location,
 * gender, age, birthday and social-binding fields from a User, and optionally the email and phone
 * with their validation states. They also wrap the industry in a one-element job list and copy the
 * given preference list. Getters and setters expose every field, and the no-argument constructor
 * leaves everything at Java defaults for setters to fill.
 */
package com.lanvarix.juhuihezi.data.vo;

import com.lanvarix.juhuihezi.data.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FullUserVo {
	private int userId;

	private String username;

	private String nickname;

	private String avatar;

	private String description;

	private String cover;

	private String province;

	private String city;

	private String area;

	private int gender;

	private String phone;

	private String email;

	private boolean phoneState;

	private boolean emailState;

	private int isSocialBind;

	private Date birthday;

	private int age;

	private List<SimpleJob> jobs;

	private List<SimplePrefer> prefers;

	/**
	 * Leaves every field at its default, including null jobs and prefers lists.
	 */
	public FullUserVo() {

	}

	/**
	 * Same as the three-argument constructor with showEmailPhone set to true, so email and phone
	 * are included.
	 */
	public FullUserVo(User user, List<SimplePrefer> allPreferList) {
		this(user, allPreferList, true);
	}

	/**
	 * With a null user nothing is copied, and the object matches one from the no-argument
	 * constructor. With a non-null user, allPreferList must be non-null because addAll reads it.
	 */
	public FullUserVo(User user, List<SimplePrefer> allPreferList, boolean showEmailPhone) {
		if (user != null) {
			this.userId = user.getUserId();

			this.nickname = user.getNickname();

			this.username = user.getUsername();

			this.birthday = user.getBirthday();

			this.avatar = user.getAvatar();

			this.description = user.getDescription();

			this.age = user.getAge();

			this.isSocialBind = user.getIsSocialBind();

			this.province = user.getProvince();

			this.city = user.getCity();

			this.area = user.getArea();

			this.gender = user.getGender();

			this.description = user.getDescription();

			this.cover = user.getCover();

			// When showEmailPhone is false, email and phone stay null and both validation states
			// stay false. A status of 1 gives true and any other value gives false.
			if (showEmailPhone) {
				this.email = user.getEmail();

				this.emailState = (user.getEmailValidateStatus() == 1 ? true
						: false);

				this.phone = user.getPhone();

				this.phoneState = (user.getPhoneValidateStatus() == 1 ? true
						: false);
			}

			// The user's single industry becomes the only entry of jobs, so after this constructor
			// runs with a non-null user, jobs has exactly one element.
			SimpleJob sj = new SimpleJob();

			sj.setJob(user.getIndustry());
			sj.setJobId(user.getIndustryId());
			this.jobs = new ArrayList<SimpleJob>();

			this.jobs.add(sj);

			// prefers is a new ArrayList holding the same SimplePrefer objects. Adding to or
			// removing from allPreferList later leaves this list unchanged, but edits to the
			// shared elements show in both.
			this.prefers = new ArrayList<SimplePrefer>();
			this.prefers.addAll(allPreferList);

		}

	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isPhoneState() {
		return phoneState;
	}

	public void setPhoneState(boolean phoneState) {
		this.phoneState = phoneState;
	}

	public boolean isEmailState() {
		return emailState;
	}

	public void setEmailState(boolean emailState) {
		this.emailState = emailState;
	}

	public int getIsSocialBind() {
		return isSocialBind;
	}

	public void setIsSocialBind(int isSocialBind) {
		this.isSocialBind = isSocialBind;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<SimplePrefer> getPrefers() {
		return prefers;
	}

	public void setPrefers(List<SimplePrefer> prefers) {
		this.prefers = prefers;
	}

	public List<SimpleJob> getJobs() {
		return jobs;
	}

	public void setJobs(List<SimpleJob> jobs) {
		this.jobs = jobs;
	}

}
