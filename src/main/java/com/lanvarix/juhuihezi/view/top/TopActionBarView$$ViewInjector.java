/*
 * Binds the five child views of a TopActionBarView and clears them. inject finds each id through
 * the Finder in a fixed order: back area, title, right action area, right icon, finish area. It
 * throws IllegalStateException naming the field at the first one missing, which leaves the later
 * fields unset. Each hit is cast to its field's type, so swapping a widget class in the layout
 * fails with ClassCastException. reset nulls all five fields.
 */
package com.lanvarix.juhuihezi.view.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class TopActionBarView$$ViewInjector {
  public static void inject(Finder finder, final TopActionBarView target, Object source) {
    View view;
    // The source is the top bar view that TopActionBarView inflated into itself, so lookups search
    // that hierarchy.
    view = finder.findById(source, 2131034202);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034202' for field 'backLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034436);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034436' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, 2131034431);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034431' for field 'rightActionLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightActionLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034437);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034437' for field 'rightActionImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightActionImage = (ImageView) view;
    view = finder.findById(source, 2131034438);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034438' for field 'finishLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishLayout = (LinearLayout) view;
  }

  /**
   * The click listeners that TopActionBarView set on these views stay attached; only the fields
   * are cleared.
   */
  public static void reset(TopActionBarView target) {
    target.backLayout = null;
    target.titleText = null;
    target.rightActionLayout = null;
    target.rightActionImage = null;
    target.finishLayout = null;
  }
}
