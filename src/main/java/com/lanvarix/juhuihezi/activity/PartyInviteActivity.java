/*
 * Shows two invite pages, contacts and others, in a ViewPager with a tab indicator and two boxes
 * that switch between the pages when tapped. onCreate binds the views, registers with the shared
 * bus, builds the fragment list in page order and attaches it to the pager and the indicator. A
 * tap on either box shows that box's label, hides the other label and moves the pager to the
 * matching page. onDestroy unregisters from the bus.
 */
package com.lanvarix.juhuihezi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.viewpagerindicator.TabPageIndicator;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.MyFragmentPagerAdapter;
import com.lanvarix.juhuihezi.fragment.InviteContactFragment;
import com.lanvarix.juhuihezi.fragment.InviteOtherFragment;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import java.util.ArrayList;
import java.util.List;

public class PartyInviteActivity extends BaseFragmentActivity implements AppContants {

    TopActionBarView topActionBarView;
    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    View myContactBox;
    View otherBox;
    TextView contactIndicator;
    TextView otherIndicator;

    /**
     * Order matters: index 0 is the contact page and index 1 the other page, matching the
     * setCurrentItem values in clickListener.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_invite);
        ButterKnife.inject(this);
        bus = BusProvider.getBus();
        // Registered here and unregistered in onDestroy, so the registration lasts for the whole
        // life of the activity.
        bus.register(this);

        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override
            public void onBackClicked() {
                PartyInviteActivity.this.finish();
            }
        });

        fragments.add(new InviteContactFragment());
        fragments.add(new InviteOtherFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Called after setAdapter, because the indicator builds its tabs from the pager's adapter.
        tabIndicator.setViewPager(viewPager);

        myContactBox.setOnClickListener(clickListener);
        otherBox.setOnClickListener(clickListener);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);

    }

    /**
     * A field initializer, so the listener already exists when onCreate hands it to both boxes;
     * clicks from any other id fall through the switch and are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_contact_box:
                    contactIndicator.setVisibility(View.VISIBLE);
                    otherIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.other_box:
                    contactIndicator.setVisibility(View.GONE);
                    otherIndicator.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    };
}
