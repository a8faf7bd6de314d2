/*
 * Binds PlaceChooseActivity's province and city list fields to views found by numeric id. inject
 * throws IllegalStateException when a view is absent, and reset sets both fields back to null.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class PlaceChooseActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.PlaceChooseActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034254);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034254' for field 'provinceList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.provinceList = (android.widget.ListView) view;
    view = finder.findById(source, 2131034255);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034255' for field 'universityList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // universityList receives the second list, which PlaceChooseActivity fills with cities.
    target.universityList = (android.widget.ListView) view;
  }

  public static void reset(com.lanvarix.juhuihezi.activity.PlaceChooseActivity target) {
    target.provinceList = null;
    target.universityList = null;
  }
}
