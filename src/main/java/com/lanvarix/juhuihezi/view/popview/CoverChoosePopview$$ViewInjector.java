/*
 * Binds the four rows of CoverChoosePopview (choose local, album, take photo and cancel) to its
 * fields and clears them again. inject looks up each id in the popup's view tree, casts it to
 * RelativeLayout and assigns it. It throws IllegalStateException at the first id it cannot find,
 * so the later fields stay unset.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;

import butterknife.ButterKnife;

public class CoverChoosePopview$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.view.popview.CoverChoosePopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034398);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034398" + "' for field 'chooseLocalLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.chooseLocalLayout = (android.widget.RelativeLayout) view;
    }
    // The album, take-photo and cancel ids here are the same numbers that AvatarChoosePopview's
    // binder looks up, so the two layouts share those row ids.
    view = finder.findById(source, 2131034392);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034392" + "' for field 'albumLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.albumLayout = (android.widget.RelativeLayout) view;
    }
    view = finder.findById(source, 2131034393);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034393" + "' for field 'takePhotoLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.takePhotoLayout = (android.widget.RelativeLayout) view;
    }
    view = finder.findById(source, 2131034174);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034174" + "' for field 'cancelLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.cancelLayout = (android.widget.RelativeLayout) view;
    }
  }

  /**
   * Nulls all four fields, so they must be injected again before use.
   */
  public static void reset(com.lanvarix.juhuihezi.view.popview.CoverChoosePopview target) {
    target.chooseLocalLayout = null;
    target.albumLayout = null;
    target.takePhotoLayout = null;
    target.cancelLayout = null;
  }
}
