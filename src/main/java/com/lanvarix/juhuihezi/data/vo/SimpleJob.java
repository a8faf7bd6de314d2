/*
 * Serializable holder that pairs a job name with its numeric id. Both fields keep their defaults,
 * null and 0, until the setters run.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

/**
 * A user's job (industry) with its id.
 */
public class SimpleJob implements Serializable {

	private static final long serialVersionUID = -3086618834520716427L;

	private String job;
	private int jobId;

	public SimpleJob() {
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
}
