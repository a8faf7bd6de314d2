/*
 * Copies the profile screen's views into the activity's fields by numeric id, and clears them
 * again. inject looks up each id through the Finder within source, throws IllegalStateException
 * naming the field as soon as a lookup returns null, and otherwise casts the view to the field's
 * type and assigns it. reset sets to null every field that inject assigns, so it mirrors inject
 * field for field.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

/**
 * Holds no state of its own: both methods act only on the target passed in, so one activity
 * instance's fields never affect another's.
 */
public class ProfileEditActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and reuse the single local view. If a view is missing, inject
   * stops there: fields assigned before that point stay set and later ones keep their previous
   * values. A view of the wrong class throws ClassCastException at its cast.
   */
  public static void inject(Finder finder, final ProfileEditActivity target, Object source) {
    View view;
    // Every id follows the same pattern: look up, check for null, then assign. A null here means
    // the layout that source holds has no view with this id.
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast ties the layout to the field type: if this id resolves to a view that is not a
    // TopActionBarView, inject fails here rather than later.
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034258);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034258' for field 'avatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avatar = (ImageView) view;
    view = finder.findById(source, 2131034256);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034256' for field 'avatarBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // No cast is needed because the field is typed View, so any kind of view with this id is
    // accepted.
    target.avatarBox = view;
    view = finder.findById(source, 2131034259);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034259' for field 'nickBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nickBox = view;
    view = finder.findById(source, 2131034177);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034177' for field 'nickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nickName = (TextView) view;
    view = finder.findById(source, 2131034261);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034261' for field 'genderBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.genderBox = view;
    view = finder.findById(source, 2131034263);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034263' for field 'gender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gender = (TextView) view;
    view = finder.findById(source, 2131034264);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034264' for field 'jobBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jobBox = view;
    view = finder.findById(source, 2131034266);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034266' for field 'job' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.job = (TextView) view;
    view = finder.findById(source, 2131034267);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034267' for field 'locationBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationBox = view;
    view = finder.findById(source, 2131034269);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034269' for field 'location' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.location = (TextView) view;
    view = finder.findById(source, 2131034270);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034270' for field 'introBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introBox = view;
    view = finder.findById(source, 2131034272);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034272' for field 'intro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.intro = (TextView) view;
    view = finder.findById(source, 2131034283);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034283' for field 'preferBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preferBox = view;
    view = finder.findById(source, 2131034286);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034286' for field 'prefer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.prefer = (TextView) view;
    view = finder.findById(source, 2131034276);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034276' for field 'phoneBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This field is typed RelativeLayout, so the row must be a RelativeLayout or any subclass of
    // it; another layout class throws ClassCastException.
    target.phoneBox = (RelativeLayout) view;
    view = finder.findById(source, 2131034278);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034278' for field 'phoneVerify' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneVerify = (TextView) view;
    view = finder.findById(source, 2131034279);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034279' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (TextView) view;
    view = finder.findById(source, 2131034280);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034280' for field 'emailBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailBox = (RelativeLayout) view;
    view = finder.findById(source, 2131034282);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034282' for field 'emailVerify' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailVerify = (TextView) view;
    view = finder.findById(source, 2131034176);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034176' for field 'email' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.email = (TextView) view;
    view = finder.findById(source, 2131034275);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034275' for field 'userName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userName = (TextView) view;
    view = finder.findById(source, 2131034273);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034273' for field 'usernameBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.usernameBox = view;
    view = finder.findById(source, 2131034285);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034285' for field 'myPreferBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is the last lookup. When inject returns normally, all 24 fields it sets are non-null.
    target.myPreferBox = (LinearLayout) view;
  }

  /**
   * After reset, any use of these fields throws NullPointerException until inject runs again on
   * the same target.
   */
  public static void reset(ProfileEditActivity target) {
    target.topActionBarView = null;
    target.avatar = null;
    target.avatarBox = null;
    target.nickBox = null;
    target.nickName = null;
    target.genderBox = null;
    target.gender = null;
    target.jobBox = null;
    target.job = null;
    target.locationBox = null;
    target.location = null;
    target.introBox = null;
    target.intro = null;
    target.preferBox = null;
    target.prefer = null;
    target.phoneBox = null;
    target.phoneVerify = null;
    target.phone = null;
    target.emailBox = null;
    target.emailVerify = null;
    target.email = null;
    target.userName = null;
    target.usernameBox = null;
    target.myPreferBox = null;
  }
}
