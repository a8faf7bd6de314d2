/*
 * Binds the views of a MeFragment to its fields and clears them again. inject looks up each view
 * by numeric id in the source through the ButterKnife.Finder and assigns the fields in a fixed
 * order. It stops at the first id that is not found by throwing IllegalStateException, so fields
 * earlier in the order are already set and later ones keep their old values. reset sets the same
 * fifteen fields to null, so the target drops its references to the view tree.
 */
package com.lanvarix.juhuihezi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class MeFragment$$ViewInjector {
  /**
   * The one local view is reused for every lookup, and source is passed to finder.findById
   * unchanged, so this method searches whatever object the given Finder can search. Each lookup is
   * checked for null before it is stored.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.fragment.MeFragment target, Object source) {
    View view;
    // A missing view throws with a message naming both the id and the field, which tells a
    // maintainer which layout entry and which field disagree.
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only Java's cast checks the view's type, so a view of the wrong class under this id throws
    // ClassCastException rather than the IllegalStateException above.
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034343);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034343' for field 'goToProfileEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goToProfileEdit = (LinearLayout) view;
    view = finder.findById(source, 2131034344);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034344' for field 'userpageBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userpageBox = (RelativeLayout) view;
    view = finder.findById(source, 2131034239);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034239' for field 'contactBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactBox = (RelativeLayout) view;
    view = finder.findById(source, 2131034258);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034258' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avatar = (ImageView) view;
    view = finder.findById(source, 2131034177);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034177' for field 'nickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nickname = (TextView) view;
    view = finder.findById(source, 2131034342);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034342' for field 'description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.description = (TextView) view;
    view = finder.findById(source, 2131034263);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034263' for field 'gender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gender = (ImageView) view;
    view = finder.findById(source, 2131034345);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034345' for field 'mayFriendsCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mayFriendsCount = (TextView) view;
    view = finder.findById(source, 2131034347);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034347' for field 'partyInvitesCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.partyInvitesCount = (TextView) view;
    view = finder.findById(source, 2131034346);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034346' for field 'partyInviteBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // partyInviteBox, historyPartyBox, noticeView and shareApp are stored as plain View with no
    // cast, so any view class under their ids is accepted.
    target.partyInviteBox = view;
    view = finder.findById(source, 2131034348);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034348' for field 'historyPartyBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.historyPartyBox = view;
    view = finder.findById(source, 2131034349);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034349' for field 'noticeView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noticeView = view;
    view = finder.findById(source, 2131034350);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034350' for field 'msgCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    // msgCount is bound here, but nothing in MeFragment's shown code reads it after binding.
    target.msgCount = (TextView) view;
    view = finder.findById(source, 2131034351);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034351' for field 'shareApp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareApp = view;
  }

  /**
   * Only the fields are nulled and the views themselves are not touched. Any MeFragment code that
   * reads these fields after reset and before another inject would dereference null.
   */
  public static void reset(com.lanvarix.juhuihezi.fragment.MeFragment target) {
    target.topActionBarView = null;
    target.goToProfileEdit = null;
    target.userpageBox = null;
    target.contactBox = null;
    target.avatar = null;
    target.nickname = null;
    target.description = null;
    target.gender = null;
    target.mayFriendsCount = null;
    target.partyInvitesCount = null;
    target.partyInviteBox = null;
    target.historyPartyBox = null;
    target.noticeView = null;
    target.msgCount = null;
    target.shareApp = null;
  }
}
