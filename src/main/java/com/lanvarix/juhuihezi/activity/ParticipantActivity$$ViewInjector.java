/*
 * Binds the two views ParticipantActivity needs, looking each up by numeric id through the Finder
 * and casting it to the field's type; reset clears them again.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class ParticipantActivity$$ViewInjector {
  public static void inject(Finder finder, final ParticipantActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // A missing view throws at once, so the activity never carries on with a null field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034222);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034222' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  /**
   * Nulls both fields so the activity holds no view references after reset.
   */
  public static void reset(ParticipantActivity target) {
    target.topActionBarView = null;
    target.listView = null;
  }
}
