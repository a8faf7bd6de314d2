/*
 * Looks up the action bar view for ContactActivity by id through the ButterKnife Finder, throws
 * IllegalStateException if it is absent, and stores it on the target; reset clears that single
 * field.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class ContactActivity$$ViewInjector {
  public static void inject(Finder finder, final ContactActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
  }

  public static void reset(ContactActivity target) {
    target.topActionBarView = null;
  }
}
