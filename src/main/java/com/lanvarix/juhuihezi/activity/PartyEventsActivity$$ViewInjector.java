/*
 * Binds the action bar and the event list of PartyEventsActivity by numeric id through the Finder;
 * reset nulls both fields.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class PartyEventsActivity$$ViewInjector {
  public static void inject(Finder finder, final PartyEventsActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // A missing view throws straight away, so the activity never runs on with an unset view field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034245);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034245' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  /**
   * Nulls both fields so no view stays referenced after reset.
   */
  public static void reset(PartyEventsActivity target) {
    target.topActionBarView = null;
    target.listView = null;
  }
}
