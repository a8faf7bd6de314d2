/*
 * Binds the five row views of the new-item popup from an inflated layout into NewPopview's fields,
 * and clears them on reset. Lookups run in field order through the Finder. The first missing id
 * throws IllegalStateException, which leaves earlier fields already assigned and later ones null.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

public class NewPopview$$ViewInjector {
  /**
   * Fields are assigned directly, so they must stay visible to this package. Each view is cast to
   * LinearLayout, and a view of another type fails the cast.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.view.popview.NewPopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034217);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034217' for field 'newEventLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newEventLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034165);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034165' for field 'newPartyLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newPartyLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034390);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034390' for field 'newFriendLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newFriendLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034389);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034389' for field 'newPopLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newPopLayout = (LinearLayout) view;
    view = finder.findById(source, 2131034391);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034391' for field 'findPartyLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.findPartyLayout = (LinearLayout) view;
  }

  /**
   * Nulls every bound field so the target no longer holds the popup's views.
   */
  public static void reset(com.lanvarix.juhuihezi.view.popview.NewPopview target) {
    target.newEventLayout = null;
    target.newPartyLayout = null;
    target.newFriendLayout = null;
    target.newPopLayout = null;
    target.findPartyLayout = null;
  }
}
