package com.lanvarix.juhuihezi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

/**
 * Binds the name and address texts of an item_lbs_search_list row to {@link PoiResultListAdapter}'s ViewHolder.
 */
public class PoiResultListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final PoiResultListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.address + "' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (TextView) view;
  }

  public static void reset(PoiResultListAdapter.ViewHolder target) {
    target.name = null;
    target.address = null;
  }
}
