/*
 * Copies the views of AddPartyActivity's layout into the activity's view fields, and clears those
 * fields again. inject looks up each of 26 numeric ids through the ButterKnife Finder, in the same
 * order as the fields are declared in the activity. It throws an IllegalStateException on the
 * first id that yields no view, so fields before that id are set and fields after it keep their
 * old values. reset sets the same 26 fields back to null, which drops the activity's references to
 * those views.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Has only static methods and holds no state. It writes straight into the target's fields, which
 * have package access in AddPartyActivity and so can be set from this class in the same package.
 */
public class AddPartyActivity$$ViewInjector {
  /**
   * AddPartyActivity.onCreate calls ButterKnife.inject(this) after setContentView, which leads
   * here with the activity as both target and source, so every view must already be in the
   * inflated layout. Each step follows the same pattern: find the view, reject null, then cast it
   * and store it.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.AddPartyActivity target, Object source) {
    // Reused for every lookup; it only holds one result until the null check and the assignment
    // that follow it.
    View view;
    view = finder.findById(source, 2131034120);
    // A missing view stops the whole injection here, rather than leaving a null field that would
    // fail later in onCreate, where listeners or settings are applied to these views.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast checks the view's class, so a view of another type under this id throws
    // ClassCastException at this point.
    target.topActionBarView = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
    view = finder.findById(source, 2131034127);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034127' for field 'partyTitleEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.partyTitleEdit = (android.widget.EditText) view;
    view = finder.findById(source, 2131034128);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034128' for field 'partyIntroEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.partyIntroEdit = (android.widget.EditText) view;
    view = finder.findById(source, 2131034129);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034129' for field 'dayBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Box fields are stored as plain View with no cast, because the activity only needs to set
    // click listeners or visibility on them.
    target.dayBox = view;
    view = finder.findById(source, 2131034130);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034130' for field 'dayText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dayText = (android.widget.TextView) view;
    view = finder.findById(source, 2131034132);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034132' for field 'startTimeBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startTimeBox = view;
    view = finder.findById(source, 2131034133);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034133' for field 'startTimeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startTimeText = (android.widget.TextView) view;
    view = finder.findById(source, 2131034134);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034134' for field 'endTimeBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTimeBox = view;
    view = finder.findById(source, 2131034135);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034135' for field 'endTimeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTimeText = (android.widget.TextView) view;
    view = finder.findById(source, 2131034143);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034143' for field 'allDayCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    // allDayCheck, joinCheck and the public, private and propagate check boxes further down are
    // cast to CheckBox because the activity attaches an OnCheckedChangeListener to each of them.
    target.allDayCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034148);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034148' for field 'addMapBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addMapBox = view;
    view = finder.findById(source, 2131034151);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034151' for field 'mapStateText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapStateText = (android.widget.TextView) view;
    view = finder.findById(source, 2131034144);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034144' for field 'setCoverBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setCoverBox = view;
    view = finder.findById(source, 2131034147);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034147' for field 'coverImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.coverImg = (android.widget.ImageView) view;
    view = finder.findById(source, 2131034158);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034158' for field 'joinCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.joinCheck = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034159);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034159' for field 'alarmBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.alarmBox = view;
    view = finder.findById(source, 2131034162);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034162' for field 'alarmStateText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.alarmStateText = (android.widget.TextView) view;
    view = finder.findById(source, 2131034131);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034131' for field 'timeBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // timeBox is the container whose visibility the activity switches between GONE and VISIBLE
    // whenever allDayCheck changes.
    target.timeBox = view;
    view = finder.findById(source, 2131034139);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034139' for field 'publicStateBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The public, private and propagate entries each come as a box plus its own CheckBox. The
    // activity handles clicks on the box and check changes on the CheckBox through separate
    // listeners.
    target.publicStateBox = view;
    view = finder.findById(source, 2131034140);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034140' for field 'publicCheckbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.publicCheckbox = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034137);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034137' for field 'privateStateBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.privateStateBox = view;
    view = finder.findById(source, 2131034138);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034138' for field 'privateCheckbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.privateCheckbox = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034141);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034141' for field 'propagateStateBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.propagateStateBox = view;
    view = finder.findById(source, 2131034142);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034142' for field 'propagateCheckbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.propagateCheckbox = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034152);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034152' for field 'setInterestBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setInterestBox = view;
    view = finder.findById(source, 2131034155);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034155' for field 'interestText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.interestText = (android.widget.TextView) view;
  }

  /**
   * Undoes inject by nulling every field that inject sets, in the same order, so the activity no
   * longer refers to those views. After this call the fields must not be used until inject runs
   * again. It does no lookups, so it cannot throw for a missing view.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.AddPartyActivity target) {
    target.topActionBarView = null;
    target.partyTitleEdit = null;
    target.partyIntroEdit = null;
    target.dayBox = null;
    target.dayText = null;
    target.startTimeBox = null;
    target.startTimeText = null;
    target.endTimeBox = null;
    target.endTimeText = null;
    target.allDayCheck = null;
    target.addMapBox = null;
    target.mapStateText = null;
    target.setCoverBox = null;
    target.coverImg = null;
    target.joinCheck = null;
    target.alarmBox = null;
    target.alarmStateText = null;
    target.timeBox = null;
    target.publicStateBox = null;
    target.publicCheckbox = null;
    target.privateStateBox = null;
    target.privateCheckbox = null;
    target.propagateStateBox = null;
    target.propagateCheckbox = null;
    target.setInterestBox = null;
    target.interestText = null;
  }
}
