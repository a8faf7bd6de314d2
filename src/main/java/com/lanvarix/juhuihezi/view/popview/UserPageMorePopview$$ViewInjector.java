/*
 * Binds the two buttons of a UserPageMorePopview and clears them. inject looks up
 * removeContactButton, then modifyDisplaynameButton, by id and throws IllegalStateException if
 * either is absent. Both fields are plain View, so no cast is made. reset nulls both fields.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UserPageMorePopview$$ViewInjector {
  public static void inject(Finder finder, final UserPageMorePopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034413);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034413' for field 'removeContactButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.removeContactButton = view;
    // Reached only if the first lookup succeeded.
    view = finder.findById(source, 2131034412);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034412' for field 'modifyDisplaynameButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.modifyDisplaynameButton = view;
  }

  public static void reset(UserPageMorePopview target) {
    target.removeContactButton = null;
    target.modifyDisplaynameButton = null;
  }
}
