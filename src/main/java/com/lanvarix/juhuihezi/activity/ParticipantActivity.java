/*
 * Shows the participants of one party in a list and lets the user open the page of a participant
 * who has a linked account. onCreate binds the views, wires the adapter to the participants list
 * and then sends one request for the party's user status. On success the list is refilled in place
 * and the adapter is notified; on either failure path the code only closes the loading dialog and
 * logs. The adapter and the click handler both read the same participants list, so a row's
 * position maps directly to its participant.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.ParticipantListAdapter;
import com.lanvarix.juhuihezi.data.vo.Participant;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ParticipantActivity extends BaseActivity implements AppContants {

    TopActionBarView topActionBarView;
    ListView listView;

    private int partyId;
    ParticipantListAdapter adapter;
    /**
     * Created with the activity and only cleared and refilled, never reassigned, so the object
     * handed to the adapter stays the one holding the current rows.
     */
    List<Participant> participants = new ArrayList<Participant>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        ButterKnife.inject(this);

        // A missing party_id extra falls back to 0, which is passed to the request unchanged.
        partyId = getIntent().getIntExtra("party_id", 0);
        adapter = new ParticipantListAdapter(this, participants);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes participants directly, since the adapter was built over this
                // same list.
                Participant participant = participants.get(position);
                int uid = participant.getBindUid();
                // A bind uid of 0 is treated as no linked account: instead of opening
                // UserPageActivity, the user gets a toast saying they have not registered yet.
                if (uid != 0) {
                    Intent intent = new Intent(ParticipantActivity.this, UserPageActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("intent_source", 14);
                    startActivity(intent);
                } else {
                    AppUtil.showToast(ParticipantActivity.this, "该用户还未注册哦");
                }
            }
        });

        // Shown before the request; each of the three callbacks below closes it first, so it goes
        // away on transport failure, logic failure or success alike.
        showLoadingDialog();

        HttpApi.getPartyUserStatus(this, partyId, new ListJsonHttpResponseHandler<Participant>(Participant.class) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String errorMsg) {
                closeLoadingDialog();
                Log.e("juhuihezi", "getPartyUserStatus failure  status: " + statusCode + "errorMsg: " + errorMsg);
            }

            @Override
            public void onLogicFail(int code, int statusCode, String errorMsg, String responseString) {
                closeLoadingDialog();
                Log.e("juhuihezi", "getPartyUserStatus logic fail  status: " + code + "errorMsg: " + errorMsg);
            }

            @Override
            public void onLogicSuccess(String rawJsonData, List<Participant> list, long timestamp) {
                closeLoadingDialog();
                Log.e("juhuihezi", "getPartyUserStatus success");
                // Clearing and then calling addAll keeps the same list object, so
                // notifyDataSetChanged is enough and no new adapter is needed.
                participants.clear();
                participants.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override
            public void onBackClicked() {
                ParticipantActivity.this.finish();
            }
        });

    }

}
