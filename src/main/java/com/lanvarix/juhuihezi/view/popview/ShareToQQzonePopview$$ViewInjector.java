/*
 * Binds the cover image, the content and title texts and the send row of the share popup from an
 * inflated layout, and clears them on reset. Each lookup goes through the Finder. The first
 * missing id throws IllegalStateException, leaving earlier fields set.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ShareToQQzonePopview$$ViewInjector {
  /**
   * Each view is cast to its field's type (ImageView, TextView or RelativeLayout), so changing a
   * widget's type in the layout fails here. Fields are assigned directly and must stay visible to
   * this package.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.view.popview.ShareToQQzonePopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034147);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034147' for field 'coverImage' was not found. If this view is optional add '@Optional' annotation.");
    }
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
    view = finder.findById(source, 2131034227);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034227' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
  }

  /**
   * Drops all four view references.
   */
  public static void reset(com.lanvarix.juhuihezi.view.popview.ShareToQQzonePopview target) {
    target.coverImage = null;
    target.contentText = null;
    target.sendLayout = null;
    target.titleText = null;
  }
}
