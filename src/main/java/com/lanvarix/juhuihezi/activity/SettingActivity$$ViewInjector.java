/*
 * Connects the settings screen's widget fields to views found through a ButterKnife Finder, and
 * clears them again. inject looks up each field's view by its numeric id in the given source. It
 * stops with an IllegalStateException on the first lookup that returns null, and casts each view
 * it finds to the field's declared type. reset nulls the same fourteen fields. The layout must
 * already be set on the source before inject runs, which is why SettingActivity.onCreate calls
 * ButterKnife.inject(this) only after setContentView.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * Holds only static methods and keeps no state of its own; it writes straight into the
 * package-visible fields of the SettingActivity it is given.
 */
public class SettingActivity$$ViewInjector {
    /**
     * Sets every injected field back to null, dropping the references to the views; until inject
     * runs again, any code in SettingActivity that dereferences these fields would throw a
     * NullPointerException.
     */
    public static void reset(com.lanvarix.juhuihezi.activity.SettingActivity target) {
        target.topActionBar = null;
        target.logout = null;
        target.qqBindLayout = null;
        target.weiboBindLayout = null;
        target.pushOpenLayout = null;
        target.locationOpenLayout = null;
        target.userVoiceBoxLayout = null;
        target.checkUpdateLayout = null;
        target.aboutLayout = null;
        target.appRecLayout = null;
        target.pushCheckbox = null;
        target.locationCheckbox = null;
        target.qqBindNameView = null;
        target.weiboBindNameView = null;
    }

    /**
     * Fills the fields one at a time in a fixed order, reusing the single local view for each
     * lookup. Fields assigned before a failed lookup stay set and those after it stay untouched,
     * because the exception ends the method.
     */
    public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.SettingActivity target, Object source) {
        View view;
        view = finder.findById(source, 2131034120);
        // Every field here is required: a missing view fails at once with a message naming both
        // the id and the field, rather than leaving a null that would only show up later in
        // onCreate.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBar' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the view under that id is not a TopActionBarView,
        // so the widget type in the layout must match the field's declared type.
        target.topActionBar = (com.lanvarix.juhuihezi.view.top.TopActionBarView)view;
        view = finder.findById(source, 2131034300);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034300' for field 'logout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.logout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034289);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034289' for field 'qqBindLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.qqBindLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034291);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034291' for field 'weiboBindLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weiboBindLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034156);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034156' for field 'pushOpenLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.pushOpenLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034294);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034294' for field 'locationOpenLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.locationOpenLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034296);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034296' for field 'userVoiceBoxLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.userVoiceBoxLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034297);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034297' for field 'checkUpdateLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.checkUpdateLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034299);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034299' for field 'aboutLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.aboutLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034298);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034298' for field 'appRecLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.appRecLayout = (android.widget.RelativeLayout)view;
        view = finder.findById(source, 2131034293);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034293' for field 'pushCheckbox' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Both checkboxes are cast to CheckBox because SettingActivity reads and sets their
        // checked state directly.
        target.pushCheckbox = (android.widget.CheckBox)view;
        view = finder.findById(source, 2131034295);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034295' for field 'locationCheckbox' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.locationCheckbox = (android.widget.CheckBox)view;
        view = finder.findById(source, 2131034290);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034290' for field 'qqBindNameView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The two name views are TextViews whose text SettingActivity replaces with the bound
        // account names.
        target.qqBindNameView = (android.widget.TextView)view;
        view = finder.findById(source, 2131034292);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034292' for field 'weiboBindNameView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.weiboBindNameView = (android.widget.TextView)view;
    }
}
