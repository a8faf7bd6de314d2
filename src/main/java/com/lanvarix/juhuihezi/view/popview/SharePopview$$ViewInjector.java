/*
 * Binds the share popup's seven option views to fields of a SharePopview, looking up each id
 * through a ButterKnife Finder on the given source; reset clears the fields again. Lookups run in
 * a fixed order and stop at the first id not found, with an IllegalStateException naming the id
 * and the field. Fields bound before that point stay assigned.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

public class SharePopview$$ViewInjector {
  public static void inject(Finder finder, SharePopview target, Object source) {
    // One variable is reused for every lookup. Each found view is cast to its field's type, so a
    // layout that has another view class under the id throws ClassCastException.
    View view;
    view = finder.findById(source, R.id.friend_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.friend_share + "' for field 'shareToWechat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareToWechat = (LinearLayout) view;
    view = finder.findById(source, R.id.qq_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.qq_share + "' for field 'lShareToQQ' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lShareToQQ = (LinearLayout) view;
    view = finder.findById(source, R.id.weibo_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.weibo_share + "' for field 'shareToWeibo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareToWeibo = (LinearLayout) view;
    view = finder.findById(source, R.id.cancel_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.cancel_share + "' for field 'cancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // cancel_share is the only RelativeLayout; the other six are LinearLayout.
    target.cancel = (RelativeLayout) view;
    view = finder.findById(source, R.id.more_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.more_share + "' for field 'more' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.more = (LinearLayout) view;
    view = finder.findById(source, R.id.qqzone_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.qqzone_share + "' for field 'shareToqqZone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareToqqZone = (LinearLayout) view;
    view = finder.findById(source, R.id.tencent_weibo_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.tencent_weibo_share + "' for field 'shareToTencentWeibo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareToTencentWeibo = (LinearLayout) view;
  }

  /**
   * Nulls every field inject set, so the target holds no views afterwards.
   */
  public static void reset(SharePopview target) {
    target.shareToWechat = null;
    target.lShareToQQ = null;
    target.shareToWeibo = null;
    target.cancel = null;
    target.more = null;
    target.shareToqqZone = null;
    target.shareToTencentWeibo = null;
  }
}
