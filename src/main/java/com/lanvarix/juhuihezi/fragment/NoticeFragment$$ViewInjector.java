/*
 * Binds a NoticeFragment's list and empty-state views by numeric id through a ButterKnife.Finder,
 * throwing IllegalStateException when either view is missing. reset nulls both fields again.
 */
package com.lanvarix.juhuihezi.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class NoticeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.fragment.NoticeFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131034352);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034352' for field 'noticeListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The list is cast to ListView, while emptyView is kept as a plain View, so any view class is
    // accepted for it.
    target.noticeListView = (ListView) view;
    view = finder.findById(source, 2131034164);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034164' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = view;
  }

  public static void reset(com.lanvarix.juhuihezi.fragment.NoticeFragment target) {
    target.noticeListView = null;
    target.emptyView = null;
  }
}
