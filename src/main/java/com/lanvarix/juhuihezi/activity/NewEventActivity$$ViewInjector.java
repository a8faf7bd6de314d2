/*
 * Binds twelve views of NewEventActivity's layout into that activity's fields, and later clears
 * them. inject looks each id up through the Finder on the source object. When a lookup returns
 * null it stops with an IllegalStateException that names the id and the field; otherwise it casts
 * the view to the field's type and assigns it. reset sets the same twelve fields back to null.
 * Binding runs in a fixed order, so a missing view leaves the fields before it assigned and the
 * fields after it untouched.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class NewEventActivity$$ViewInjector {
  /**
   * The activity reaches this method through ButterKnife.inject(this), which makes the activity
   * itself the source being searched. One local view variable is reused for every lookup. Each
   * assignment is an unchecked cast, so a view of another class under a looked-up id fails with
   * ClassCastException rather than with the IllegalStateException below.
   */
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.NewEventActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // Every field is required here, so this null check is the only guard, and no field can still
    // be null once inject returns normally.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (com.lanvarix.juhuihezi.view.top.TopActionBarView) view;
    view = finder.findById(source, 2131034210);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034210' for field 'datePicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.datePicker = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131034213);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034213' for field 'timePicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timePicker = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131034212);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034212' for field 'eventDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventDate = (android.widget.TextView) view;
    view = finder.findById(source, 2131034215);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034215' for field 'eventTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131034159);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034159' for field 'alarmBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.alarmBox = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131034216);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034216' for field 'alarmCheckbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.alarmCheckbox = (android.widget.CheckBox) view;
    view = finder.findById(source, 2131034217);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034217' for field 'newEvent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newEvent = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131034208);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034208' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    // title and description are cast to LineEditView because the activity later calls isEditing,
    // persistValue and getValue on them.
    target.title = (com.lanvarix.juhuihezi.view.LineEditView) view;
    view = finder.findById(source, 2131034209);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034209' for field 'description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.description = (com.lanvarix.juhuihezi.view.LineEditView) view;
    view = finder.findById(source, 2131034168);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034168' for field 'done' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.done = (android.widget.TextView) view;
    view = finder.findById(source, 2131034218);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034218' for field 'delete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.delete = (android.widget.RelativeLayout) view;
  }

  /**
   * Drops the activity's references to all twelve views without checking anything. After this
   * call, any click handler in the activity that touches these fields meets null.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.NewEventActivity target) {
    target.topActionBarView = null;
    target.datePicker = null;
    target.timePicker = null;
    target.eventDate = null;
    target.eventTime = null;
    target.alarmBox = null;
    target.alarmCheckbox = null;
    target.newEvent = null;
    target.title = null;
    target.description = null;
    target.done = null;
    target.delete = null;
  }
}
