/*
 * Binds the three tappable rows of AvatarChoosePopview to its fields and clears them again. inject
 * finds each id in the popup's view tree, casts it to RelativeLayout and assigns it. It throws
 * IllegalStateException at the first missing id, which leaves the later fields unset. reset nulls
 * all three fields.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;

import butterknife.ButterKnife;

public class AvatarChoosePopview$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.view.popview.AvatarChoosePopview target, Object source) {
    View view;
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
    // The contact and cover popups' binders look up this same id number for their cancel rows, so
    // one resource id serves all three.
    view = finder.findById(source, 2131034174);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034174" + "' for field 'cancelLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.cancelLayout = (android.widget.RelativeLayout) view;
    }
  }

  public static void reset(com.lanvarix.juhuihezi.view.popview.AvatarChoosePopview target) {
    target.albumLayout = null;
    target.takePhotoLayout = null;
    target.cancelLayout = null;
  }
}
