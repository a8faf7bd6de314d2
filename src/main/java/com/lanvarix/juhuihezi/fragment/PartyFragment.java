/*
 * Shows the user's parties from a local database and keeps them in step with the server through
 * incremental fetches. onActivityCreated sets up the DAOs, the adapter and the bus, fills the
 * shared parties list from the database, and then calls loadParties. loadParties asks the server
 * for changes since the stored update time and writes them through saveParties. It then either
 * rebuilds the list from the database or appends only the new rows. Add, modify, finish and cancel
 * events on the bus rerun loadParties. Swipe menus finish a party on the server or delete it
 * locally, and two sliders open the invite and create screens.
 */
package com.lanvarix.juhuihezi.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.AddPartyActivity;
import com.lanvarix.juhuihezi.activity.CodeInviteParty;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.adapter.PartyAdatper;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.events.AddPartyEvent;
import com.lanvarix.juhuihezi.events.FinishOrCancelPartyEvent;
import com.lanvarix.juhuihezi.events.ModifyPartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.uparty.UPartyDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.SlideToUnlock;
import com.lanvarix.juhuihezi.view.popview.NewPopview;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

public class PartyFragment extends BaseFragment implements AppContants {

    /**
     * These view fields are filled by ButterKnife.inject in onCreateView, which runs before
     * onActivityCreated reads them.
     */
    SwipeMenuListView partyList;

    LinearLayout emptyView;

    TopActionBarView topActionBar;

    SlideToUnlock openInviteSlider;

    SlideToUnlock newPartySlider;


    NewPopview popview;

    private PartyAdatper adapter;

    UPartyDao partyDao;

    UpdateMetaDao updateMetaDao;

    /**
     * True when no update time has been stored yet (lastUpdate is 0). In that case saveParties
     * only inserts rows and never deletes or updates.
     */
    boolean initialLoad;

    Long lastUpdate;

    /**
     * The adapter holds this same list object, so changes made here appear after
     * notifyDataSetChanged. Click positions index into this list.
     */
    List<SimplePartyVo> parties = new ArrayList<SimplePartyVo>();
	Bus bus;


    /**
     * The response time is stored only on logic success. On either failure path the call is just
     * logged, so the next call asks again from the same lastUpdate.
     */
    private void loadParties(){
        lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.PARTY);
        initialLoad = lastUpdate == 0 ? true : false;
        HttpApi.getParties(getActivity(), lastUpdate, new ListJsonHttpResponseHandler<SimplePartyVo>(SimplePartyVo.class){

                    @Override
                    public void onLogicSuccess(String message, List<SimplePartyVo> list, long time) {
                        Log.e("juhuihezi", "party size:"+list.size());
                        // If any row was deleted or updated, the in-memory list may hold stale
                        // entries, so it is rebuilt from the database. Otherwise saveParties has
                        // left only the newly inserted rows in the list, and those are appended.
                        if(saveParties(list)){
                            parties.clear();
                            reloadFromDatabase();
                        }else{
                            appendParties(list);
                        }
                        // The next request sends this time, so only changes made after it are
                        // fetched.
                        updateMetaDao.insertUpdateMeta(UpdateMetaType.PARTY, time);
                    }

                    @Override
                    public void onLogicFail(int statusCode,int responseCode, String message, String rawJsonResponse) {
                        Log.e("juhuihezi", "getParties() fail  status:"+statusCode+"errorMsg:"+message);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers,
                                          Throwable throwable, String s) {
                        Log.e("juhuihezi", "getParties() failure  status:"+i+"errorMsg:"+s);

                    }
                }
        );
    }


    /**
     * Sorts only the incoming batch, by SimplePartyVo's natural order, before appending it.
     * Entries already in parties are not re-sorted, so an appended batch can break the overall
     * order.
     */
    final void appendParties(List<SimplePartyVo> plist){
        Collections.sort(plist);
        parties.addAll(plist);
        adapter.notifyDataSetChanged();
    }

    // Status 1 and 2 mark parties that are over; they are dropped or deleted locally
    private boolean saveParties(List plist){
        // plist is changed in place: every deleted or updated party is removed from it. When the
        // method returns, plist holds only the rows that were inserted, and the caller relies on
        // this in its append branch.
        List<SimplePartyVo> toDelete = new ArrayList<SimplePartyVo>();
        List<SimplePartyVo> toUpdate = new ArrayList<SimplePartyVo>();
        Iterator<SimplePartyVo> iterator = plist.iterator();
        SimplePartyVo party;
        if(initialLoad){
            while(iterator.hasNext()){
                party = iterator.next();
                if(party.getStatus() == 2 || party.getStatus() == 1){
                    iterator.remove();
                }
            }
        }else{
            // Example with lastUpdate 1000: a party with status 2 is deleted; a party with status
            // 0 created at 900 is already stored and is updated; a party created at 1200 stays in
            // plist and is inserted.
            while(iterator.hasNext()){
                party = iterator.next();
                if(party.getStatus() == 2 || party.getStatus() == 1){
                    toDelete.add(party);
                    iterator.remove();
                }else if(party.getCreatedDate() < lastUpdate){
                    toUpdate.add(party);
                    iterator.remove();
                }
            }

        }

        partyDao.bulkInsert(plist);
        // delete and bulkUpdate are both called before the results are combined, so a successful
        // delete does not skip the update.
        boolean deleted = partyDao.delete(toDelete) > 0;
        boolean updated = partyDao.bulkUpdate(toUpdate) > 0;
        return deleted || updated;
    }


    /**
     * Appends rather than replaces, so callers clear parties first to avoid duplicate rows.
     */
    final void reloadFromDatabase(){
        List<SimplePartyVo> partyVos = partyDao.getPartyVos();
        appendParties(partyVos);
    }

    /**
     * Each handler reruns the incremental fetch instead of editing the list directly.
     */
    @Subscribe
    public void dealWithAddParty(AddPartyEvent event){
        Log.e("test","dealWithAddParty");
        loadParties();
    }

	@Subscribe
	public void dealWithFinishOrCancelParty(FinishOrCancelPartyEvent event){
		Log.e("test","dealWithFinishOrCancel");
		loadParties();
	}

    @Subscribe
    public void dealWithModifyParty(ModifyPartyEvent event){
        Log.e("test","dealWithModifyParty");
        loadParties();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The popup is anchored to topActionBar, which must already have been injected.
        popview = new NewPopview(getActivity(), topActionBar);
		bus = BusProvider.getBus();
		bus.register(this);
        partyDao = new UPartyDao(getActivity());
        updateMetaDao = new UpdateMetaDao(getActivity());

        // The adapter receives the parties list itself, which the rest of the class mutates.
        adapter = new PartyAdatper(getActivity(), parties);

        partyList.setAdapter(adapter);

        // The parties field outlives the view, and this method runs again when the view is
        // rebuilt. Clearing first keeps the reload from duplicating entries.
        parties.clear();
        reloadFromDatabase();
        // Stored rows are shown at once, and the server fetch then applies any changes on top of
        // them.
        loadParties();

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // View type 1 gets a "complete" item and type 2 a "delete" item. Any other type
                // gets an empty menu.
                switch (menu.getViewType()){
                    case 1:
                        SwipeMenuItem finishOpenItem = new SwipeMenuItem(
                                getActivity());
                        finishOpenItem
                                .setBackground(new ColorDrawable(getResources().getColor(R.color.font_green)));
                        finishOpenItem.setWidth(AppUtil.dipToPx(getActivity(), 101));
                        finishOpenItem.setIcon(R.drawable.complete);
                        menu.addMenuItem(finishOpenItem);
                        break;
                    case 2:
                        SwipeMenuItem deleteOpenItem = new SwipeMenuItem(
                                getActivity());
                        deleteOpenItem
                                .setBackground(new ColorDrawable(getResources().getColor(R.color.invite_green)));
                        deleteOpenItem.setWidth(AppUtil.dipToPx(getActivity(), 101));
                        deleteOpenItem.setIcon(R.drawable.delete);
                        menu.addMenuItem(deleteOpenItem);
                        break;
                    default:
                        break;
                }
            }
        };

        partyList.setMenuCreator(creator);

        partyList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                final int partyId = parties.get(position).getPartyId();
                // Finishing goes through the server. On success this fragment posts
                // FinishOrCancelPartyEvent and also receives it itself, so the list changes only
                // through loadParties.
                if(menu.getViewType() == 1){
                    showLoadingDialog(R.string.deal_loading_tip);
                    HttpApi.finishParty(getActivity(), partyId, new NodataJsonHttpResponseHandler() {
                        @Override
                        public void onLogicSuccess(String s, long l) {
							closeLoadingDialog();
							Log.e("juhuihezi", "finshParty success");
                            AppUtil.showToast(getActivity(), "您已完成该聚会");
                            bus.post(new FinishOrCancelPartyEvent());
                        }

                        @Override
                        public void onLogicFail(int statusCode,int responseCode, String s, String rawJsonResponse) {
							closeLoadingDialog();
							Log.e("juhuihezi", "finishParty logic fail!!!  status:  "+statusCode+"errorMsg:  "+s);
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, Throwable throwable, String s) {
							closeLoadingDialog();
							Log.e("juhuihezi", "finishParty fail!!!  status:  "+i+"errorMsg:  "+s);
                        }
                    });
                }else{
                    // Any other menu type deletes only the local row, with no server call, and
                    // then rebuilds the list from the database.
                    partyDao.deleteWithPId(partyId);
                    parties.clear();
                    reloadFromDatabase();
                }
            }
        });

        // The list shows emptyView whenever the adapter has no rows.
        partyList.setEmptyView(emptyView);

        partyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            Intent intent = new Intent(getActivity(), PartyDetailActivity.class);
					// The detail screen gets the party id under the "party_id" extra.
					intent.putExtra("party_id", parties.get(position).getPartyId());
					startActivity(intent);
            }
        });

        topActionBar.setTopviewListener(new TopActionBarView.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                //nothing to do
            }

            @Override
            public void onFinishEditClicked() {
            }

            @Override
            public void onRightActionClicked() {
                popview.show();
            }
        });

        openInviteSlider.setOnUnlockListener(new SlideToUnlock.OnUnlockListener() {
            @Override
            public void onUnlock() {
                // The slider is reset before the new screen opens, so it is back at its start when
                // the user returns. The same is done for newPartySlider.
                openInviteSlider.reset();
                Intent intent = new Intent(getActivity(),CodeInviteParty.class);
                startActivity(intent);
            }
        });

        newPartySlider.setOnUnlockListener(new SlideToUnlock.OnUnlockListener() {
            @Override
            public void onUnlock() {
                newPartySlider.reset();
                Intent intent = new Intent(getActivity(),AddPartyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_party,container,false);
        // The view fields must be filled here, because onActivityCreated uses them next.
        ButterKnife.inject(this, view);
        return view;
    }

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Pairs with the register call in onActivityCreated, which runs again when the view is rebuilt.
		bus.unregister(this);
	}

}
