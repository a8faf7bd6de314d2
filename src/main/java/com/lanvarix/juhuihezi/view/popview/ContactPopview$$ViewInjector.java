/*
 * Binds the phone, email and cancel rows of ContactPopview to its fields and clears them again.
 * inject looks up each id in the popup's view tree and casts it to RelativeLayout. The first id it
 * cannot find raises IllegalStateException and leaves the remaining fields unassigned. reset sets
 * all three fields to null, so the popup no longer refers to its views.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;

import butterknife.ButterKnife;

public class ContactPopview$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.view.popview.ContactPopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034394);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034394" + "' for field 'phoneContactLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.phoneContactLayout = (android.widget.RelativeLayout) view;
    }
    // The email row is looked up after the phone row, so if the phone row is missing this lookup
    // never runs.
    view = finder.findById(source, 2131034396);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034396" + "' for field 'emailContactLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.emailContactLayout = (android.widget.RelativeLayout) view;
    }
    view = finder.findById(source, 2131034174);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034174" + "' for field 'cancelLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.cancelLayout = (android.widget.RelativeLayout) view;
    }
  }

  public static void reset(com.lanvarix.juhuihezi.view.popview.ContactPopview target) {
    target.phoneContactLayout = null;
    target.emailContactLayout = null;
    target.cancelLayout = null;
  }
}
