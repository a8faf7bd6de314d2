/*
 * Shows the current user's profile and two counters on a "me" screen, and opens other screens when
 * its boxes are tapped. onCreateView inflates the layout and binds the views with
 * ButterKnife.inject. onActivityCreated then registers on the shared bus, creates the
 * UpdateMetaDao, starts both count requests and wires the listeners, so it depends on onCreateView
 * having run. Each count callback stores its total, shows or hides its badge, and posts a
 * MeFragMsgEvent that is true when either count is positive. onResume fills in the profile from
 * UserInfo, and sharing is handed to the host activity, which onAttach requires to implement
 * OnShareClickListener.
 */
package com.lanvarix.juhuihezi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.ContactActivity;
import com.lanvarix.juhuihezi.activity.HistoryPartyActivity;
import com.lanvarix.juhuihezi.activity.NoticeActivity;
import com.lanvarix.juhuihezi.activity.PartyInvitesActivity;
import com.lanvarix.juhuihezi.activity.ProfileEditActivity;
import com.lanvarix.juhuihezi.activity.SettingActivity;
import com.lanvarix.juhuihezi.activity.UserPageActivity;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.events.MeFragMsgEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.PrimitiveJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.CreateIntents;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView.ActionbarViewListener;

import org.apache.http.Header;

public class MeFragment extends Fragment implements OnClickListener, AppContants {
	@InjectView(R.id.topActionBarView)
	TopActionBarView topActionBarView;
	@InjectView(R.id.goToProfieEdit)
	LinearLayout goToProfileEdit;
	@InjectView(R.id.userpageBox)
	RelativeLayout userpageBox;
	@InjectView(R.id.contactBox)
	RelativeLayout contactBox;
	@InjectView(R.id.avatar)
	ImageView avatar;
	@InjectView(R.id.nickname)
	TextView nickname;
	@InjectView(R.id.description)
	TextView description;
	@InjectView(R.id.gender)
	ImageView gender;
	@InjectView(R.id.mayFriendsCount)
	TextView mayFriendsCount;
	@InjectView(R.id.partyInvitesCount)
	TextView partyInvitesCount;
	@InjectView(R.id.partyInviteBox)
	View partyInviteBox;
	@InjectView(R.id.historyPartyBox)
	View historyPartyBox;
	@InjectView(R.id.noticeBox)
	View noticeView;
	@InjectView(R.id.msgCount)
	TextView msgCount;
	@InjectView(R.id.shareApp)
	View shareApp;
	/**
	 * Set from the host activity in onAttach and used only by onShareBtnClick.
	 */
	private OnShareClickListener shareListener;
	
	/**
	 * Stays null until onResume or dealWithProfileChanged runs, and refreshUserInfo does nothing
	 * while it is null.
	 */
	private UserInfo userInfo;
	private UpdateMetaDao updateMetaDao;
	Bus bus;

	/**
	 * Each total and flag keeps the last successful result, and each callback recomputes only its
	 * own flag. For example, if may-friends returned 0 and invites returned 3, both events after
	 * that carry true.
	 */
	int mayFriendsTotal = 0;
	int partyInvitesTotal = 0;
	boolean hasPartyInvites = false;
	boolean hasMayFriends = false;
	
	/**
	 * 刷新用户信息
	 */
	private void refreshUserInfo() {
		if (userInfo != null) {
			String avatarUrl = userInfo.getAvatar(getActivity());
			// A blank URL leaves the avatar view showing whatever it already had instead of
			// clearing it.
			if (!AppUtil.isStringBlank(avatarUrl)) {
				new ImageViewHelper(getActivity()).dispalyImageRadius(avatarUrl, avatar);
			}

			nickname.setText(userInfo.getNickname(getActivity()));
			description.setText(AppUtil.contractStr(userInfo.getDescription(getActivity()), 12));

			// A flag of 1 selects the male icon and 2 the female icon. Any other value hides the
			// icon with GONE, so it takes no space in the layout.
			int genderFlag = userInfo.getGender(getActivity());
			if (genderFlag == 1) {
				gender.setVisibility(View.VISIBLE);
				gender.setImageResource(R.drawable.male);
			} else if (genderFlag == 2) {
				gender.setVisibility(View.VISIBLE);
				gender.setImageResource(R.drawable.female);
			} else {
				gender.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 处理个人信息修改
	 */
	public void dealWithProfileChanged() {
		Log.e("juhuihezi", "bus event");
		// Fetches UserInfo again instead of reusing the cached object, so changes made elsewhere
		// appear even though onResume only fetches when userInfo is null.
		userInfo = UserInfo.getInstance();
		refreshUserInfo();
	}
	
	/**
	 * 获取可能是朋友的人数
	 */
	public void getMayfriendsCount() {
		// The stored MAY_FRIENDS timestamp goes to the server. updateMetaDao must already exist,
		// which onActivityCreated ensures before its first call.
		long lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.MAY_FRIENDS);
		Log.e("juhuihezi", "getMayfriendsCount() lastUpdate=" + lastUpdate);
		HttpApi.getMayfriendsCount(getActivity(), lastUpdate, new PrimitiveJsonHttpResponseHandler<Integer>(getActivity(), null) {
			
			@Override
			public void onLogicSuccess(String resultInfo, Integer obj, long lastUpdate) {
				Log.e("juhuihezi", "getMayfriendsCount success:" + resultInfo);
				
				mayFriendsTotal = obj;
				
				Log.e("juhuihezi", "mayfriendsCount=" + mayFriendsTotal);
				
				// The badge is hidden only at exactly 0. Any other value, negative included, makes
				// it visible, while hasMayFriends below is true only above 0.
				mayFriendsCount.setVisibility(mayFriendsTotal == 0 ? View.GONE : View.VISIBLE);
				
				hasMayFriends = mayFriendsTotal > 0;
				bus.post(new MeFragMsgEvent(hasMayFriends || hasPartyInvites));
			}
			
			@Override
			public void onLogicFail(int statCode, int errCode, String errMsg, String resultInfo) {
				Log.e("juhuihezi", "getMayfriendsCount fail:" + errCode + ":" + errMsg);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable arg2, String arg3) {
				Log.e("juhuihezi", "getMayfriendsCount failure:" + statusCode + ":" + arg3);
			}
		});
	}
	
	public void getPartyInvitesCount() {
		// Same flow as getMayfriendsCount but keyed on PARTY_INVITES, and it drives the invites
		// badge and flag.
		long lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.PARTY_INVITES);
		HttpApi.getPartyInvitesCount(getActivity(), lastUpdate, new PrimitiveJsonHttpResponseHandler<Integer>(getActivity(), null) {
			
			@Override
			public void onLogicSuccess(String resultInfo, Integer obj, long lastUpdate) {
				partyInvitesTotal = obj;
				
				Log.e("juhuihezi", "getPartyInvitesCount success & count=" + partyInvitesTotal);
				partyInvitesCount.setVisibility(partyInvitesTotal == 0 ? View.GONE : View.VISIBLE);
				
				hasPartyInvites = partyInvitesTotal > 0;
				// Combines with the may-friends flag from the last successful request. For
				// example, invites 0 and may-friends 2 posts true.
				bus.post(new MeFragMsgEvent(hasMayFriends || hasPartyInvites));
			}
			
			@Override
			public void onLogicFail(int statCode, int errCode, String errMsg, String resultInfo) {
				Log.e("juhuihezi", "getPartyInvitesCount fail:" + errCode + ":" + errMsg);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable arg2, String arg3) {
				Log.e("juhuihezi", "getPartyInvitesCount failure:" + statusCode + ":" + arg3);
			}
		});
	}

	public TopActionBarView getTopActionBarView() {
		return topActionBarView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This registration is paired with the unregister call in onDestroy.
		bus = BusProvider.getBus();
		bus.register(this);
		
		// Must be created before the two count calls below, because both read their last-update
		// time from it.
		updateMetaDao = new UpdateMetaDao(getActivity());
		
		// 获取可能是朋友的人数
		getMayfriendsCount();
		
		// 获取被邀请的数量
		getPartyInvitesCount();
		
		// 绑定点击事件
        goToProfileEdit.setOnClickListener(this);
        userpageBox.setOnClickListener(this);
        contactBox.setOnClickListener(this);
        partyInviteBox.setOnClickListener(this);
        historyPartyBox.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        
        // Only the right action does anything: it opens SettingActivity. The finish-edit and back
        // callbacks are left empty.
        topActionBarView.setTopviewListener(new ActionbarViewListener() {
			
			@Override
			public void onRightActionClicked() {
				CreateIntents.createIntentNoFinish(getActivity(), SettingActivity.class);
			}
			
			@Override
			public void onFinishEditClicked() {
			}
			
			@Override
			public void onBackClicked() {
				
			}
		});
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails attachment straight away if the host cannot receive share requests, and names the
		// activity in the rethrown message.
		try {
			shareListener = (OnShareClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnShareClickListener");
		}
	}

	@Override
	public void onClick(View v) {
		// The case ids match the view ids that each listener was set on in onActivityCreated, so a
		// click that matches no case is ignored.
		switch (v.getId()) {
		case R.id.goToProfieEdit:
			// 跳转到个人信息编辑页面
			CreateIntents.createIntentNoFinish(getActivity(), ProfileEditActivity.class);
			break;
		case R.id.userpageBox:
			// 跳转到个人页面
			Intent intent = new Intent(getActivity(), UserPageActivity.class);
			// Passes the current user's id under the "uid" extra, read from userInfo, which
			// onResume fills in.
			intent.putExtra("uid", userInfo.getUserId(getActivity()));
			startActivity(intent);
			break;
		case R.id.contactBox:
			// 跳转到联系人列表
			CreateIntents.createIntentNoFinish(getActivity(), ContactActivity.class);
			break;
		case R.id.partyInviteBox:
			// 跳转到聚会邀请界面
			startActivity(new Intent(getActivity(), PartyInvitesActivity.class));
			break;
		case R.id.historyPartyBox:
			// 跳转到历史聚会界面
			startActivity(new Intent(getActivity(), HistoryPartyActivity.class));
			break;
		case R.id.noticeBox:
			// 跳转到历史通知界面
			startActivity(new Intent(getActivity(), NoticeActivity.class));
			break;
		case R.id.shareApp:
			onShareBtnClick();
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false because the fragment system adds the
		// returned view itself. inject then binds the @InjectView fields that onActivityCreated
		// uses.
		View view = inflater.inflate(R.layout.frag_me, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The cached instance is kept once set. Newer profile data comes in through
		// dealWithProfileChanged.
		if (userInfo == null) {
			userInfo = UserInfo.getInstance();
		}
		
		refreshUserInfo();
	}
	
	/**
	 * 分享按钮点击事件
	 */
	public void onShareBtnClick() {
		// Builds the share payload from string resources and passes it to the host through the
		// listener stored in onAttach.
		ShareVo shareVo = new ShareVo();
		shareVo.setTitle(getString(R.string.app_name));
		shareVo.setContent(getString(R.string.test_share_content));
		shareListener.onShareClick(shareVo);
	}
	
	/**
	 * Host activities must implement this interface, because onAttach casts the activity to it.
	 */
	public interface OnShareClickListener {
		public void onShareClick(ShareVo shareVo);
	}

}
