/*
 * Shows the event log of one party. onCreate binds the views, requests the party's events and sets
 * the back button to finish the screen. The list has no adapter until the request succeeds, at
 * which point a new PartyEventAdapter is built over the returned list. Both failure paths only
 * log, so the list stays empty.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PartyEventAdapter;
import com.lanvarix.juhuihezi.data.vo.PartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Description: 聚会日志
 */
public class PartyEventsActivity extends BaseActivity implements AppContants {

    TopActionBarView topActionBarView;
    ListView listView;
    private int partyId;

    PartyEventAdapter adapter;
    /**
     * Starts empty and is replaced, not filled, when the request succeeds.
     */
    List<PartyEvent> events = new ArrayList<PartyEvent>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_events);
        ButterKnife.inject(this);
        // A missing party_id extra becomes -1, which is sent with the request as is.
        partyId = getIntent().getIntExtra("party_id", -1);

        HttpApi.getPartyEvents(this, partyId, new ListJsonHttpResponseHandler<PartyEvent>(PartyEvent.class) {

            @Override
            public void onFailure(int status, Header[] headers, Throwable error, String errorMsg) {
                Log.e("juhuihezi", "getPartyEvents  fail!!!  status:" + status + "  errorMsg:" + errorMsg);
            }

            @Override
            public void onLogicFail(int status, int code, String errorMsg, String responseString) {
                Log.e("juhuihezi", "getPartyEvents logic fail!!!  status:" + status + "  errorMsg:" + errorMsg);
            }

            @Override
            public void onLogicSuccess(String rawJsonData, List<PartyEvent> list, long timestamp) {
                // The returned list replaces events instead of being copied into it, so the
                // adapter is built here, once the data exists, rather than in onCreate.
                PartyEventsActivity.this.events = list;
                adapter = new PartyEventAdapter(PartyEventsActivity.this, events);
                listView.setAdapter(adapter);
            }

        });

        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override
            public void onBackClicked() {
                PartyEventsActivity.this.finish();
            }
        });
    }


}
