/*
 * Hosts the three tabs and the app-wide listeners. onCreate builds or restores the three
 * fragments, shows the first tab, registers with the Otto bus, starts Baidu push and subscribes to
 * GPS updates; onDestroy unregisters both the bus and the location listener. Bus events are routed
 * to the fragment that owns the data: calendar changes go to CalendarFragment.sync, and profile
 * and message counts go to MeFragment. MeFragment's result comes back as a MeFragMsgEvent that
 * toggles the red dot. Location fixes are stored in UserInfo, and sharing opens a SharePopview
 * anchored to the Me fragment's action bar.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.events.ChangeIndicatorEvent;
import com.lanvarix.juhuihezi.events.DeleteEvent;
import com.lanvarix.juhuihezi.events.MeFragMsgEvent;
import com.lanvarix.juhuihezi.events.NewEvent;
import com.lanvarix.juhuihezi.events.ProfileChangedEvent;
import com.lanvarix.juhuihezi.fragment.CalendarFragment;
import com.lanvarix.juhuihezi.fragment.MeFragment;
import com.lanvarix.juhuihezi.fragment.MeFragment.OnShareClickListener;
import com.lanvarix.juhuihezi.fragment.PartyFragment;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.lanvarix.juhuihezi.view.popview.SharePopview;
import com.lanvarix.juhuihezi.view.popview.SharePopview.OnShareListener;

/**
 * 主界面：聚会、档期、我 三个标签。三个页面一开始都加入，切换时只显示/隐藏，
 * 所以"我"页面的消息提示在别的标签下也能更新。
 */
public class MainActivity extends BaseFragmentActivity implements OnShareClickListener,
		OnShareListener, View.OnClickListener, LocationListener {

	PartyFragment partyFragment;
	CalendarFragment calendarFragment;
	MeFragment meFragment;

	/**
	 * Indexed like the fragments in selectTab: 0 party, 1 calendar, 2 me.
	 */
	View[] tabs = new View[3];
	View msgIndicator;

	SharePopview sharePopview;

	Bus bus;

	LocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The tabs are set up before selectTab(0) runs, because it reads this array.
		tabs[0] = initTab(R.id.f_party, R.drawable.ic_tab_party, R.string.tab_party);
		tabs[1] = initTab(R.id.f_calender, R.drawable.ic_tab_calender, R.string.tab_calendar);
		tabs[2] = initTab(R.id.f_me, R.drawable.ic_tab_me, R.string.tab_me);
		msgIndicator = tabs[2].findViewById(R.id.msg_indicator);

		FragmentManager fm = getSupportFragmentManager();
		// Only a fresh start adds the fragments. After a restore the fragment manager already
		// holds them, so adding again would stack duplicates in main_content; the restored ones
		// are found by tag instead.
		if (savedInstanceState == null) {
			partyFragment = new PartyFragment();
			calendarFragment = new CalendarFragment();
			meFragment = new MeFragment();
			fm.beginTransaction().add(R.id.main_content, partyFragment, "party")
					.add(R.id.main_content, calendarFragment, "calendar")
					.add(R.id.main_content, meFragment, "me").commit();
		} else {
			// the restored activity already holds the three fragments
			partyFragment = (PartyFragment) fm.findFragmentByTag("party");
			calendarFragment = (CalendarFragment) fm.findFragmentByTag("calendar");
			meFragment = (MeFragment) fm.findFragmentByTag("me");
		}
		// Runs after the fragments are known, since it shows or hides each of them; on a restore
		// it also resets the view to the first tab.
		selectTab(0);

		bus = BusProvider.getBus();
		// Registered here and unregistered in onDestroy, so the subscribers below receive events
		// for the activity's whole life.
		bus.register(this);
		// 开启百度推送，绑定结果回到 PushMessageReceiver.onBind
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, AppUtil.getMetaValue(this, "api_key"));
		// 用设备的位置作为用户的经纬度，聚会详情据此算距离
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A cached fix, if there is one, is stored at once so the coordinates are set before the
		// first update arrives.
		Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			onLocationChanged(last);
		}
		// Asks for updates with a minimum interval of 60000 ms and a minimum distance of 100 m;
		// each one lands in onLocationChanged.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, this);
	}

	private View initTab(int id, int icon, int title) {
		View tab = findViewById(id);
		((ImageView) tab.findViewById(R.id.img_tabIcon)).setImageResource(icon);
		((TextView) tab.findViewById(R.id.text_tabTitle)).setText(title);
		tab.setOnClickListener(this);
		return tab;
	}

	/**
	 * Shows the chosen fragment and hides the other two in one transaction, and marks only the
	 * chosen tab as selected; index must be 0 to 2.
	 */
	void selectTab(int index) {
		Fragment[] fragments = { partyFragment, calendarFragment, meFragment };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				ft.show(fragments[i]);
			} else {
				ft.hide(fragments[i]);
			}
			tabs[i].setSelected(i == index);
		}
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_party:
			selectTab(0);
			break;
		case R.id.f_calender:
			selectTab(1);
			break;
		case R.id.f_me:
			selectTab(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored as decimal strings; this is also called once from onCreate with the last known
		// fix.
		UserInfo.getInstance().setLat(this, String.valueOf(location.getLatitude()));
		UserInfo.getInstance().setLon(this, String.valueOf(location.getLongitude()));
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 微博分享授权的回调
		if (sharePopview != null && sharePopview.getmSsoHandler() != null) {
			sharePopview.getmSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onShareClick(ShareVo shareVo) {
		// The popup is created on the first share and reused, so later shares only swap its
		// ShareVo.
		if (sharePopview == null) {
			sharePopview = new SharePopview(this, meFragment.getTopActionBarView(), this);
		}
		sharePopview.setShareVo(shareVo);
		sharePopview.show();
	}

	// The share callbacks may come from a worker thread, so they only log.
	@Override
	public void onSuccessShare(int platform) {
		Log.d("juhuihezi", "share success, platform=" + platform);
	}

	@Override
	public void onCancelShare(int platform) {
		Log.d("juhuihezi", "share cancelled, platform=" + platform);
	}

	@Override
	public void onFailShare(int platform) {
		Log.d("juhuihezi", "share failed, platform=" + platform);
	}

	/**
	 * 我的页面有新的可能认识的人或聚会邀请时在标签上显示红点
	 */
	@Subscribe
	public void dealWithMeFragMsg(MeFragMsgEvent event) {
		msgIndicator.setVisibility(event.isHasMsg() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 0: the may-friends list was synced, 1: the party invites were synced. The Me tab counts
	 * again and posts a MeFragMsgEvent with the result.
	 */
	@Subscribe
	public void dealWithIndicatorChange(ChangeIndicatorEvent event) {
		switch (event.getType()) {
		case 0:
			meFragment.getMayfriendsCount();
			break;
		case 1:
			meFragment.getPartyInvitesCount();
			break;
		default:
			break;
		}
	}

	@Subscribe
	public void dealWithNewEvent(NewEvent event) {
		// Adding and deleting an event take the same path: the calendar is resynced with the time
		// carried by the event.
		calendarFragment.sync(event.getTime());
	}

	@Subscribe
	public void dealWithDeleteEvent(DeleteEvent event) {
		calendarFragment.sync(event.getTime());
	}

	@Subscribe
	public void dealWithProfileChanged(ProfileChangedEvent event) {
		meFragment.dealWithProfileChanged();
	}
}
