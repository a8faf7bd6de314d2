package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Binds the toolbar and grid by view id. If either is missing, IllegalStateException is thrown.
 */
public class PartyThemeActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.PartyThemeActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
    view = finder.findById(source, 2131034253);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034253' for field 'preferView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preferView = (android.widget.GridView) view;
  }

  /**
   * Drops the references to both bound views.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.PartyThemeActivity target) {
    target.topActionBarView = null;
    target.preferView = null;
  }
}
