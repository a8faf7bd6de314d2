/*
 * Binds NoticeActivity's action bar, ViewPager and TabPageIndicator fields, and clears them again.
 * inject looks each id up through the Finder, throws an IllegalStateException naming the field
 * when the view is missing, and casts the view to the field's type. reset sets the three fields
 * back to null.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class NoticeActivity$$ViewInjector {
  /**
   * All three views are required, and they are bound in this order, so a missing pager leaves only
   * the action bar assigned.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.NoticeActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
    view = finder.findById(source, 2131034221);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034221' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, 2131034220);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034220' for field 'tabPageIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabPageIndicator = (com.viewpagerindicator.TabPageIndicator) view;
  }

  public static void reset(com.lanvarix.juhuihezi.activity.NoticeActivity target) {
    target.topActionBarView = null;
    target.viewPager = null;
    target.tabPageIndicator = null;
  }
}
