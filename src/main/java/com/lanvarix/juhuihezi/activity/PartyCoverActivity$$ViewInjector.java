/*
 * Binds the action bar and the cover grid of PartyCoverActivity by numeric id through the Finder;
 * reset clears both fields.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class PartyCoverActivity$$ViewInjector {
  public static void inject(Finder finder, final PartyCoverActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // A missing view throws immediately, before the second lookup runs, so a half-bound activity
    // is never returned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034223);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034223' for field 'coverView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.coverView = (GridView) view;
  }

  /**
   * Nulls both fields so no view stays referenced after reset.
   */
  public static void reset(PartyCoverActivity target) {
    target.topActionBarView = null;
    target.coverView = null;
  }
}
