/*
 * Lists the stored notices of one message type and lets the user clear them. newInstance puts the
 * type into the arguments and onCreate reads it back. onCreateView binds the views, and
 * onActivityCreated loads the notices from NoticeDao into an adapter, which needs both the type
 * and the views. For party notices, tapping a row opens the party's detail screen. clear asks for
 * confirmation before deleting.
 */
package com.lanvarix.juhuihezi.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.adapter.NoticeAdapter;
import com.lanvarix.juhuihezi.data.model.Notice;
import com.lanvarix.juhuihezi.data.vo.push.MsgType;
import com.lanvarix.juhuihezi.provider.notice.NoticeDao;
import com.lanvarix.juhuihezi.util.AppContants;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends Fragment implements AppContants {
	@InjectView(R.id.noticeListView)
	ListView noticeListView;
	@InjectView(R.id.empty)
	View emptyView;
	
	List<Notice> notices = new ArrayList<Notice>();
	NoticeAdapter adapter;
	
	NoticeDao noticeDao;
	
	int msgType;
	
	public static NoticeFragment newInstance(int msgType) {
		NoticeFragment fragment = new NoticeFragment();
		Bundle bundle = new Bundle();
		// onCreate reads the type back from these arguments under the same "msg_type" key.
		bundle.putInt("msg_type", msgType);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public void clear() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("清空消息");
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Deletes the stored notices of this type, then empties the shown list in place.
				// Because the adapter holds this same list object, notifyDataSetChanged shows it
				// empty, and the list's empty view appears.
				noticeDao.clearNotice(msgType);
				notices.clear();
				adapter.notifyDataSetChanged();
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		noticeDao = new NoticeDao(getActivity());
		
		notices.clear();
		// Replaces the list with the DAO's result. The adapter below and the item-click handler
		// both use this new list, so clear() and the clicks refer to the same data.
		notices = noticeDao.getNotices(msgType);
		adapter = new NoticeAdapter(getActivity(), notices);
		noticeListView.setAdapter(adapter);
		noticeListView.setEmptyView(emptyView);
		
		// Only party notices get a click handler, so rows of any other type do nothing when
		// tapped.
		if (msgType == MsgType.PARTY.value()) {
			noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					Intent intent = new Intent(getActivity(), PartyDetailActivity.class);
					// The position indexes notices directly because the adapter was built over
					// this same list. The notice's extra is sent as "party_code" and its target id
					// as "party_id".
					intent.putExtra("party_code", notices.get(position).getExtra());
					intent.putExtra("party_id", notices.get(position).getTargetId());
					startActivity(intent);
				}
			});
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// msgType is set here, so it is available before onActivityCreated loads notices by type.
		msgType = getArguments().getInt("msg_type");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_notice, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

}
