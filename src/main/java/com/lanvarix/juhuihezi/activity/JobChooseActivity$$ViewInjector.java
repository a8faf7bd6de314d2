/*
 * Binds JobChooseActivity's jobListView: inject looks the view up in source by its numeric id,
 * throws IllegalStateException if it is absent and casts it to ListView, while reset sets the
 * field back to null.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class JobChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.activity.JobChooseActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034189);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034189' for field 'jobListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jobListView = (android.widget.ListView) view;
  }

  public static void reset(com.lanvarix.juhuihezi.activity.JobChooseActivity target) {
    target.jobListView = null;
  }
}
