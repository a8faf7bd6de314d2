/*
 * Binds the three row views of the gender popup from an inflated layout into the target's fields,
 * and clears them again. Each id is looked up through the Finder. A missing view stops binding
 * with an IllegalStateException, so any fields bound before it stay set.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

public class GenderChoosePopview$$ViewInjector {
  /**
   * This method writes straight into the target's package-visible fields, so renaming a field or
   * making it private breaks it. A view of another type fails the RelativeLayout cast.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.view.popview.GenderChoosePopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034399);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034399' for field 'manLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.manLayout = (RelativeLayout) view;
    view = finder.findById(source, 2131034400);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034400' for field 'womenLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.womenLayout = (RelativeLayout) view;
    view = finder.findById(source, 2131034174);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034174' for field 'cancelLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancelLayout = (RelativeLayout) view;
  }

  public static void reset(com.lanvarix.juhuihezi.view.popview.GenderChoosePopview target) {
    target.manLayout = null;
    target.womenLayout = null;
    target.cancelLayout = null;
  }
}
