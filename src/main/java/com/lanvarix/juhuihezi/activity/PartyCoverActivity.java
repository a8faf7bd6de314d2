/*
 * Lets the user pick a party cover from a fixed grid and returns the choice to the screen that
 * opened it. onCreate binds the views, loads the cover strings from the cover_array resource and
 * sets CoverAdapter on the grid. The adapter serves those strings by position and gives each cell
 * one image. Tapping a cell sets RESULT_OK with the chosen string under the cover extra and
 * finishes.
 */
package com.lanvarix.juhuihezi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

/**
 * Description: 封面
 */
public class PartyCoverActivity extends Activity implements AppContants {

    TopActionBarView topActionBarView;
    GridView coverView;
    ImageViewHelper imageHelper;
    /**
     * Filled in onCreate before the adapter is created; CoverAdapter reads it for the count, the
     * items and the clicks, so it must be set before the grid asks for rows.
     */
    String[] covers;
    private CoverAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        ButterKnife.inject(this);
        imageHelper = new ImageViewHelper(this);
        topActionBarView.setTopviewListener(new DefaultActionbarViewListener() {
            @Override
            public void onBackClicked() {
                PartyCoverActivity.this.finish();
            }
        });

        covers = getResources().getStringArray(R.array.cover_array);
        adapter = new CoverAdapter();
        coverView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class CoverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return covers.length;
        }

        @Override
        public Object getItem(int position) {
            return covers[position];
        }

        @Override
        public long getItemId(int position) {
            // Items have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates a cell only when no recycled view is offered and caches its ImageView in a
            // ViewHolder tag, so reused cells skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(PartyCoverActivity.this).inflate(R.layout.cover_item, parent, false);
                vh = new ViewHolder();
                vh.imageView = (ImageView) convertView.findViewById(R.id.cover_image);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }


            imageHelper.dispalyImageRadius(covers[position], vh.imageView);
            // The listener is set again on every call because a recycled cell may still hold one
            // bound to an older position; the final position captured here makes a tap return the
            // string shown in this cell.
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent only carries the result; setResult followed by finish hands it
                    // back with RESULT_OK to whatever started this screen for a result.
                    Intent intent = new Intent(PartyCoverActivity.this, AddPartyActivity.class);
                    intent.putExtra("cover", covers[position]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
