/*
 * Binds the seven views PartyInviteActivity uses: the action bar, the pager, its tab indicator,
 * the two clickable tab boxes and the two indicator labels. Each is looked up by numeric id
 * through the Finder and cast to its field's type, and reset nulls all seven.
 */
package com.lanvarix.juhuihezi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.viewpagerindicator.TabPageIndicator;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class PartyInviteActivity$$ViewInjector {
  public static void inject(Finder finder, final PartyInviteActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // Lookups run in field order and stop at the first missing view with an IllegalStateException,
    // so any later fields are left unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034252);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034252' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, 2131034220);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034220' for field 'tabIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabIndicator = (TabPageIndicator) view;
    view = finder.findById(source, 2131034247);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034247' for field 'myContactBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two boxes are kept as plain View without a cast, since the activity uses them only as
    // click targets.
    target.myContactBox = view;
    view = finder.findById(source, 2131034250);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034250' for field 'otherBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherBox = view;
    view = finder.findById(source, 2131034249);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034249' for field 'contactIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    // If a view of another class sits at this id, the cast throws ClassCastException instead of
    // the missing-view error.
    target.contactIndicator = (TextView) view;
    view = finder.findById(source, 2131034251);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034251' for field 'otherIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.otherIndicator = (TextView) view;
  }

  /**
   * Clears every bound field so no view is held after reset; listeners already set on those views
   * are left in place.
   */
  public static void reset(PartyInviteActivity target) {
    target.topActionBarView = null;
    target.viewPager = null;
    target.tabIndicator = null;
    target.myContactBox = null;
    target.otherBox = null;
    target.contactIndicator = null;
    target.otherIndicator = null;
  }
}
