/*
 * Binds the party screen's widgets: inject looks up five views by numeric id through the given
 * Finder and stores each one, cast to its widget type, in a PartyFragment field, and reset nulls
 * those same five fields.
 */
package com.lanvarix.juhuihezi.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class PartyFragment$$ViewInjector {
  /**
   * Looks up the views one at a time in a fixed order. The first id that is not found throws
   * IllegalStateException, so fields assigned before it keep their views and later fields are left
   * as they were. A view of the wrong type fails its cast with ClassCastException.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.fragment.PartyFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131034181);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034181' for field 'partyList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.partyList = (com.baoyz.swipemenulistview.SwipeMenuListView) view;
    view = finder.findById(source, 2131034164);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034164' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = (android.widget.LinearLayout) view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBar = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
    view = finder.findById(source, 2131034387);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034387' for field 'openInviteSlider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.openInviteSlider = (com.lanvarix.juhuihezi.view.SlideToUnlock) view;
    view = finder.findById(source, 2131034386);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034386' for field 'newPartySlider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newPartySlider = (com.lanvarix.juhuihezi.view.SlideToUnlock) view;
  }

  /**
   * Clears every field that inject assigns, so the fragment no longer holds references into the
   * old view hierarchy. The views themselves are left untouched.
   */
  public static void reset(com.lanvarix.juhuihezi.fragment.PartyFragment target) {
    target.partyList = null;
    target.emptyView = null;
    target.topActionBar = null;
    target.openInviteSlider = null;
    target.newPartySlider = null;
  }
}
