/*
 * Fills MayFriendListAdapter.ViewHolder for ButterKnife: inject looks up each id through the
 * Finder in source and stores the view in its field, and reset nulls all five fields again. Every
 * view is required. A layout missing one of these ids stops inject with an IllegalStateException
 * naming the id and field, and the fields before it stay set.
 */
package com.lanvarix.juhuihezi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

public class MayFriendListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, MayFriendListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.avatar + "' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked against the layout; a view with this id but another widget type
    // throws ClassCastException.
    target.avatar = (ImageView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.des);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.des + "' for field 'des' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.des = (TextView) view;
    // Field add is bound to id may_invite_add, and isMyFriends to may_invite_is_friend; renaming
    // either id means changing it here too.
    view = finder.findById(source, R.id.may_invite_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.may_invite_add + "' for field 'add' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.add = (Button) view;
    view = finder.findById(source, R.id.may_invite_is_friend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.may_invite_is_friend + "' for field 'isMyFriends' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.isMyFriends = (TextView) view;
  }

  public static void reset(MayFriendListAdapter.ViewHolder target) {
    target.avatar = null;
    target.name = null;
    target.des = null;
    target.add = null;
    target.isMyFriends = null;
  }
}
