/*
 * Binds the four action views of the party detail menu from an inflated layout into
 * PartyDetailMorePopview's fields, and clears them on reset. Each lookup goes through the Finder.
 * The first missing id throws IllegalStateException, leaving earlier fields set.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class PartyDetailMorePopview$$ViewInjector {
  /**
   * The fields are typed as plain View, so no cast is needed. They are assigned directly and must
   * stay visible to this package.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.view.popview.PartyDetailMorePopview target, Object source) {
    View view;
    view = finder.findById(source, 2131034403);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034403' for field 'finishPartyButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishPartyButton = view;
    view = finder.findById(source, 2131034404);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034404' for field 'cancelPartyButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancelPartyButton = view;
    view = finder.findById(source, 2131034401);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034401' for field 'partyStatusButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.partyStatusButton = view;
    view = finder.findById(source, 2131034402);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034402' for field 'modifyPartyButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.modifyPartyButton = view;
  }

  /**
   * Nulling all four fields drops the target's references to the menu views.
   */
  public static void reset(com.lanvarix.juhuihezi.view.popview.PartyDetailMorePopview target) {
    target.finishPartyButton = null;
    target.cancelPartyButton = null;
    target.partyStatusButton = null;
    target.modifyPartyButton = null;
  }
}
