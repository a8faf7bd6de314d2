/*
 * Shows the job names from the jobs string-array resource as a list and saves the one the user
 * taps. A tap sends the job's index and name to the server. Success returns RESULT_OK with the
 * name to the calling activity, either kind of failure returns RESULT_CANCELED, and every outcome
 * closes the screen.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;

import org.apache.http.Header;

public class JobChooseActivity extends Activity implements AppContants {

	@InjectView(R.id.joblist)
	ListView jobListView;
	private JobAdapter adapter;
	String[] jobs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobchoose);
		// Must run before jobListView is used below, since injection is what assigns it; it throws
		// if the list view is missing from the layout.
		ButterKnife.inject(this);
		jobs=getResources().getStringArray(R.array.jobs);
		adapter = new JobAdapter(this,jobs);
		jobListView.setAdapter(adapter);
		jobListView.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, final View v,final int position,
				long longposition) {
			// Posting defers the selected state to a later pass of the main thread's message loop,
			// after the current click dispatch returns.
			new Handler().post(new Runnable() {
				
				@Override
				public void run() {
					v.setSelected(true);
				}
			});
			
			final String job=jobs[position];
				// The array index is sent as the job's code, so reordering the resource array
				// changes which index the server receives for a given job.
				HttpApi.modifyJob(JobChooseActivity.this, position, job,
						new NodataJsonHttpResponseHandler() {
							@Override
							public void onLogicSuccess(String msg, long nowtime) {
								AppUtil.showToast(JobChooseActivity.this,
										"修改成功");
								Intent data = new Intent(JobChooseActivity.this,ProfileEditActivity.class);
								// Both extras use the key "job"; the String put next replaces this
								// int, so the result carries the job name.
								data.putExtra("job",position);
								data.putExtra("job",job);
								setResult(RESULT_OK,data);
								finish();
							}

							@Override
							public void onFailure(int errorCode, Header[] headers,
									Throwable throwable, String errorMsg) {
								AppUtil.showToast(JobChooseActivity.this,
										"请求修改失败");
								Log.e("juhuihezi", "请求修改失败:" + errorMsg);
								setResult(Activity.RESULT_CANCELED);
								finish();
							}

							@Override
							public void onLogicFail(int httpCode,
									int errorCode, String errorMsg, String data) {
								AppUtil.showToast(JobChooseActivity.this,
										"修改职业信息失败");
								Log.e("juhuihezi", "修改职业信息失败:" + data);
								setResult(Activity.RESULT_CANCELED);
								finish();
							}
						});
				
		}
	};

	/**
	 * Adapter over the jobs array whose item ids equal positions; getView inflates a new row on
	 * each call and does not use convertView.
	 */
	static class JobAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private String[] jobs;

		JobAdapter(JobChooseActivity c, String[] jobs) {
			this.jobs = jobs;
			inflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return jobs.length;
		}

		@Override
		public String getItem(int position) {
			return jobs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = inflater
					.inflate(R.layout.item_jobchooseview, parent, false);
			String content = jobs[position];
			TextView tv = (TextView) v.findViewById(R.id.job);
			tv.setText(content);
			return v;
		}

	}

}
