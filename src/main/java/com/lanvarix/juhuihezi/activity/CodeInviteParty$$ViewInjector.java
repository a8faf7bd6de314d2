/*
 * Binds the three views CodeInviteParty needs: each id is looked up through the ButterKnife Finder
 * on the given source, cast to the field's type and stored on the target, and reset clears the
 * same three fields. Lookups run in field order, and the first missing view throws
 * IllegalStateException, so no field after it is assigned.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class CodeInviteParty$$ViewInjector {
  public static void inject(Finder finder, final CodeInviteParty target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    // A null lookup means the inflated layout lacks this id, and failing here names the field at
    // once instead of leaving a null for onCreate to dereference.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034167);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034167' for field 'codeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeText = (EditText) view;
    view = finder.findById(source, 2131034168);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034168' for field 'doneButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doneButton = (Button) view;
  }

  /**
   * Nulls every injected field so the activity no longer refers to these views; this class sets no
   * listeners, so there are none to remove.
   */
  public static void reset(CodeInviteParty target) {
    target.topActionBarView = null;
    target.codeText = null;
    target.doneButton = null;
  }
}
