/*
 * Binds each required view of PartyDetailActivity to its field, and clears those fields again.
 * inject looks up each view in source through the Finder by an integer id. As soon as one lookup
 * returns null it throws an IllegalStateException naming the field and the id; otherwise it casts
 * the view to the field's type and stores it. reset sets the same twenty fields back to null.
 * ButterKnife.inject(this) in the activity's onCreate is what reaches inject, so the layout must
 * already be set when it runs.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.ParallaxScrollView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class PartyDetailActivity$$ViewInjector {
  /**
   * Lookups run one at a time and a failure throws partway. Fields assigned before the missing
   * view keep their values, while later ones stay unset. A view of the wrong class fails with a
   * ClassCastException at its cast instead.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.PartyDetailActivity target, Object source) {
    // Reused for every lookup; each value is checked and stored before the next findById
    // overwrites it.
    View view;
    // Lookups follow the order in which the activity declares its fields, not the numeric order of
    // the ids. A new field needs its own lookup, null check and cast as one block.
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The top bar is looked up first, so a layout without it fails before any other field is set.
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034226);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034226' for field 'coverImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.coverImage = (ImageView) view;
    view = finder.findById(source, 2131034225);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034225' for field 'imageHolder' was not found. If this view is optional add '@Optional' annotation.");
    }
    // imageHolder, contactBox, acceptBox and snapBox are declared as plain View, so their results
    // are stored without a cast and any view class is accepted.
    target.imageHolder = view;
    view = finder.findById(source, 2131034224);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034224' for field 'parallaxScrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.parallaxScrollView = (ParallaxScrollView) view;
    view = finder.findById(source, 2131034227);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034227' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, 2131034228);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034228' for field 'inviteBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.inviteBox = (LinearLayout) view;
    view = finder.findById(source, 2131034231);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034231' for field 'timeView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeView = (TextView) view;
    view = finder.findById(source, 2131034232);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034232' for field 'remarkView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remarkView = (TextView) view;
    view = finder.findById(source, 2131034234);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034234' for field 'snapImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.snapImage = (ImageView) view;
    view = finder.findById(source, 2131034235);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034235' for field 'locLabel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locLabel = (TextView) view;
    view = finder.findById(source, 2131034236);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034236' for field 'locDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locDetail = (TextView) view;
    view = finder.findById(source, 2131034238);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034238' for field 'ownerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ownerView = (TextView) view;
    view = finder.findById(source, 2131034239);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034239' for field 'contactBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactBox = view;
    view = finder.findById(source, 2131034241);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034241' for field 'acceptBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.acceptBox = view;
    view = finder.findById(source, 2131034242);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034242' for field 'costView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.costView = (TextView) view;
    view = finder.findById(source, 2131034243);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034243' for field 'rejectButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rejectButton = (Button) view;
    view = finder.findById(source, 2131034244);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034244' for field 'acceptButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.acceptButton = (Button) view;
    view = finder.findById(source, 2131034229);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034229' for field 'partyInviteButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to ImageView rather than Button, matching the field's declared type in the activity.
    target.partyInviteButton = (ImageView) view;
    view = finder.findById(source, 2131034233);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034233' for field 'snapBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.snapBox = view;
    view = finder.findById(source, 2131034237);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034237' for field 'distanceView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Last lookup; once it passes, all twenty fields are set.
    target.distanceView = (TextView) view;
  }

  /**
   * Nulls every field that inject sets, in the same order, dropping this target's references to
   * the views. It performs no lookups.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.PartyDetailActivity target) {
    target.topActionBarView = null;
    target.coverImage = null;
    target.imageHolder = null;
    target.parallaxScrollView = null;
    target.titleView = null;
    target.inviteBox = null;
    target.timeView = null;
    target.remarkView = null;
    target.snapImage = null;
    target.locLabel = null;
    target.locDetail = null;
    target.ownerView = null;
    target.contactBox = null;
    target.acceptBox = null;
    target.costView = null;
    target.rejectButton = null;
    target.acceptButton = null;
    target.partyInviteButton = null;
    target.snapBox = null;
    target.distanceView = null;
  }
}
