/*
 * Binds CalendarFragment's four view fields from a source and clears them again. inject looks up
 * each numeric id through the ButterKnife Finder. When the lookup returns null it throws
 * IllegalStateException naming the field; otherwise it casts the view to the field's type and
 * assigns it. reset sets the same four fields to null.
 */
package com.lanvarix.juhuihezi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.squareup.timessquare.CalendarPickerView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CalendarFragment$$ViewInjector {
  /**
   * Fields are assigned in order, so a missing later view throws after the earlier fields are
   * already set. A view of the wrong class fails the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.fragment.CalendarFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034339);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034339' for field 'calendarPicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.calendarPicker = (CalendarPickerView) view;
    view = finder.findById(source, 2131034340);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034340' for field 'stickyList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stickyList = (StickyListHeadersListView) view;
    view = finder.findById(source, 2131034164);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034164' for field 'emptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // emptyView is declared as a plain View, so this assignment needs no cast.
    target.emptyView = view;
  }

  public static void reset(com.lanvarix.juhuihezi.fragment.CalendarFragment target) {
    target.topActionBarView = null;
    target.calendarPicker = null;
    target.stickyList = null;
    target.emptyView = null;
  }
}
