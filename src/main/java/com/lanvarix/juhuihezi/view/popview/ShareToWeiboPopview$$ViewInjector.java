/*
 * Binds the three views of a ShareToWeiboPopview from its inflated layout and clears them again.
 * inject looks up each id through the Finder in turn, throws IllegalStateException naming the
 * field when one is absent, and casts the hit to the field's type. reset sets the same three
 * fields back to null.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ShareToWeiboPopview$$ViewInjector {
  public static void inject(Finder finder, final ShareToWeiboPopview target, Object source) {
    View view;
    // A missing view stops injection here, so the fields after it are not assigned.
    view = finder.findById(source, 2131034147);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034147' for field 'coverImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts another widget class under this id.
    target.coverImage = (ImageView) view;
    view = finder.findById(source, 2131034373);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034373' for field 'contentText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentText = (TextView) view;
    view = finder.findById(source, 2131034406);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034406' for field 'sendLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sendLayout = (RelativeLayout) view;
  }

  public static void reset(ShareToWeiboPopview target) {
    target.coverImage = null;
    target.contentText = null;
    target.sendLayout = null;
  }
}
