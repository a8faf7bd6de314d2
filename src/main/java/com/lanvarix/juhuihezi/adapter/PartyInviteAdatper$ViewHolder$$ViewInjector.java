/*
 * Fills PartyInviteAdatper.ViewHolder for ButterKnife with the nine views of an invitation row:
 * text views, images, and the accept and reject buttons. inject looks each id up through the
 * Finder in source and stores the views in order. Any missing id stops it with an
 * IllegalStateException naming the id and field, and the fields before it stay set. reset nulls
 * all nine.
 */
package com.lanvarix.juhuihezi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

public class PartyInviteAdatper$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, PartyInviteAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.title + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.remark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.remark + "' for field 'remark' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remark = (TextView) view;
    view = finder.findById(source, R.id.inviter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.inviter + "' for field 'inviter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.inviter = (TextView) view;
    view = finder.findById(source, R.id.inviterAvatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.inviterAvatar + "' for field 'inviterAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.inviterAvatar = (ImageView) view;
    view = finder.findById(source, R.id.acceptBox);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.acceptBox + "' for field 'acceptBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // acceptBox is kept as a plain View with no cast, so any widget type with this id passes; the
    // other eight fields fail with ClassCastException on a type mismatch.
    target.acceptBox = view;
    view = finder.findById(source, R.id.accept);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.accept + "' for field 'accept' was not found. If this view is optional add '@Optional' annotation.");
    }
    // accept and reject must be Button widgets in the layout; any other view type with either id
    // fails this cast.
    target.accept = (Button) view;
    view = finder.findById(source, R.id.reject);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.reject + "' for field 'reject' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.reject = (Button) view;
    view = finder.findById(source, R.id.status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.status + "' for field 'status' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.status = (TextView) view;
    view = finder.findById(source, R.id.imgStatus);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.imgStatus + "' for field 'imgStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgStatus = (ImageView) view;
  }

  /**
   * After reset every field is null, so the holder must not be bound again until inject runs once
   * more.
   */
  public static void reset(PartyInviteAdatper.ViewHolder target) {
    target.title = null;
    target.remark = null;
    target.inviter = null;
    target.inviterAvatar = null;
    target.acceptBox = null;
    target.accept = null;
    target.reject = null;
    target.status = null;
    target.imgStatus = null;
  }
}
