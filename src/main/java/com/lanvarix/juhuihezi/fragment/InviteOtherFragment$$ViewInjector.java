/*
 * Binds InviteOtherFragment's two required views. Each id is looked up in the source through the
 * finder and stored in smsInvite or emailInvite, and a missing view throws IllegalStateException.
 * reset sets both fields back to null, so inject has to run again before the fields are used.
 */
package com.lanvarix.juhuihezi.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class InviteOtherFragment$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.fragment.InviteOtherFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131034337);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034337' for field 'smsInvite' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smsInvite = view;
    view = finder.findById(source, 2131034338);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034338' for field 'emailInvite' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailInvite = view;
  }

  public static void reset(com.lanvarix.juhuihezi.fragment.InviteOtherFragment target) {
    target.smsInvite = null;
    target.emailInvite = null;
  }
}
