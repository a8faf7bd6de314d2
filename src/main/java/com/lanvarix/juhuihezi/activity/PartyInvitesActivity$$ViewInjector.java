/*
 * Binds PartyInvitesActivity's list, empty-state and top action bar fields to views found by
 * numeric id in the given source. Each lookup is required. A missing view throws
 * IllegalStateException before any later field is assigned, so those fields keep their old values.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class PartyInvitesActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.PartyInvitesActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034181);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034181' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, 2131034164);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034164' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
  }

  /**
   * Sets all three bound fields back to null, which undoes inject.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.PartyInvitesActivity target) {
    target.listView = null;
    target.emptyView = null;
    target.topActionBarView = null;
  }
}
