/*
 * Fills PartyEventAdapter.ViewHolder for ButterKnife: inject stores the views found in source
 * through the Finder, and reset nulls them again. It throws IllegalStateException naming the id
 * and field when one is missing.
 */
package com.lanvarix.juhuihezi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

public class PartyEventAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, PartyEventAdapter.ViewHolder target, Object source) {
    View view;
    // The avatar field reads id event_avatar, not avatar; renaming that id means changing it here.
    view = finder.findById(source, R.id.event_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.event_avatar + "' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avatar = (ImageView) view;
    view = finder.findById(source, R.id.time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    // A view with id event_content that is not a TextView fails the cast below with
    // ClassCastException.
    view = finder.findById(source, R.id.event_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.event_content + "' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
  }

  public static void reset(PartyEventAdapter.ViewHolder target) {
    target.avatar = null;
    target.time = null;
    target.content = null;
  }
}
