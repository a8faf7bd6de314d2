/*
 * Lists past parties fetched from the server in a swipeable list. Swiping a row shows a delete
 * button, and tapping a row opens that party's details. All setup happens in onCreate: the adapter
 * is built over the parties list, the fetch callback fills that list and the delete callback
 * shrinks it, and each change is followed by notifyDataSetChanged. The fetch sends the last-update
 * value stored for the party history, read through UpdateMetaDao. Failed requests are only logged,
 * so the list keeps its current rows and shows the empty view when it has none.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.HistoryPartyAdatper;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史聚会清单展示页
 */
public class HistoryPartyActivity extends BaseActivity implements AppContants {
	@InjectView(R.id.party_mine_list)
	SwipeMenuListView listView;
	@InjectView(R.id.party_mine_empty_view)
	TextView emptyView;
	@InjectView(R.id.top_action_bar_view)
	TopActionBarView topActionBarView;
	
	/**
	 * Built over parties. Every change made to that list here is followed by notifyDataSetChanged
	 * on this adapter.
	 */
	HistoryPartyAdatper adapter;
	
	private UpdateMetaDao updateMetaDao;
	
	private Long lastUpdate;
	/**
	 * Starts empty and is filled only by a successful fetch. The positions passed to both click
	 * listeners index straight into this list.
	 */
	List<SimplePartyVo> parties = new ArrayList<SimplePartyVo>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_party_mine);
		ButterKnife.inject(this);
		
		updateMetaDao = new UpdateMetaDao(this);
		
		adapter = new HistoryPartyAdatper(this, parties);
		listView.setAdapter(adapter);
		lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.PARTY_HISTORY);
		
		HttpApi.getHistoryParties(this, lastUpdate,new ListJsonHttpResponseHandler<SimplePartyVo>(SimplePartyVo.class) {
			@Override
			public void onFailure(int status, Header[] headers,Throwable throwable, String errorMsg) {
				Log.e("juhuihezi", "getHistoryParties() failure  status:"+status+ "errorMsg:" + errorMsg);
			}
			@Override
			public void onLogicFail(int status, int errorCode, String errorMsg,String data) {
				Log.e("juhuihezi", "getHistoryParties() fail  status:"+status+ "errorMsg:" + errorMsg);
			}
			@Override
			public void onLogicSuccess(String msg, List<SimplePartyVo> data,long timestamp) {
				Log.e("juhuihezi", "history party size:"+data.size());
				// Sorting uses SimplePartyVo's natural ordering, so that type must implement
				// Comparable. The sorted batch is appended after any rows already present rather
				// than replacing them.
				Collections.sort(data);
				for(SimplePartyVo party : data){
					parties.add(party);
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		// set empty view
		listView.setEmptyView(emptyView);

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(HistoryPartyActivity.this);
				// Each row gets one red delete item, 101 dip wide, converted to pixels for the
				// screen density.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
				deleteItem.setWidth(AppUtil.dipToPx(HistoryPartyActivity.this, 101));
				deleteItem.setIcon(R.drawable.userlist_delete);
				menu.addMenuItem(deleteItem);
			}
		};

		// set creator
		listView.setMenuCreator(creator);
		// index is not read, because every menu holds only the single delete item. A failed
		// removal is only logged, and the row stays in the list.
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {

				// The party and its id are read at click time. The row itself is removed only after
				// the server confirms.
				final SimplePartyVo removedParty = parties.get(position);
				final int actulPartyId = removedParty.getPartyId();
				HttpApi.removeHistory(HistoryPartyActivity.this, actulPartyId, new NodataJsonHttpResponseHandler() {
					@Override
					public void onFailure(int status, Header[] headers,Throwable throwable, String errorMsg) {
						Log.e("juhuihezi", "removeHistory() failure  status:"+status+ "errorMsg:" + errorMsg);
					}
					@Override
					public void onLogicFail(int status, int errorCode, String errorMsg,String data) {
						Log.e("juhuihezi", "removeHistory() fail  status:"+status+ "errorMsg:" + errorMsg);
					}
					@Override
					public void onLogicSuccess(String msg,long timestamp) {
						Log.e("juhuihezi", "removeHistory() success  ");
						// Removes the party clicked, wherever an earlier removal has moved it.
						parties.remove(removedParty);
						adapter.notifyDataSetChanged();
					}
					
				});
			}
			
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HistoryPartyActivity.this,PartyDetailActivity.class);
				// The tapped party's id and a fixed intent_source of 13 are put on the intent for
				// PartyDetailActivity.
				int clickPartyId = parties.get(position).getPartyId();
				
				intent.putExtra("party_id", clickPartyId);
				intent.putExtra("intent_source", 13);
				
				startActivity(intent);
			}
		});
		
		// Only back does anything here. The right-action and finish-edit callbacks are left empty.
		topActionBarView.setTopviewListener(new TopActionBarView.ActionbarViewListener() {
			@Override
			public void onRightActionClicked() {
			}
			@Override
			public void onFinishEditClicked() {
			}
			@Override
			public void onBackClicked() {
				HistoryPartyActivity.this.finish();
			}
		});
	}
}
