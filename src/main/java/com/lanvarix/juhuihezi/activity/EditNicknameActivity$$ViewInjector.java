/*
 * Binds the action bar, nickname field and confirm button for EditNicknameActivity, and also
 * attaches the click listener that calls submitNickname, which is how that method's @OnClick takes
 * effect. Views are resolved in order, and the first missing one throws IllegalStateException
 * naming its field. reset nulls the three fields but leaves the listener on the button.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class EditNicknameActivity$$ViewInjector {
  public static void inject(Finder finder, final EditNicknameActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034177);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034177' for field 'nicknameText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nicknameText = (EditText) view;
    view = finder.findById(source, 2131034175);
    if (view == null) {
      // The message names both the field and the method because this one view feeds both bindings.
      throw new IllegalStateException("Required view with id '2131034175' for field 'confirmButton' and method 'submitNickname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.confirmButton = (Button) view;
    // Set only after the cast succeeds, so a view of the wrong type throws ClassCastException
    // before any listener is attached.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          target.submitNickname();
        }
      });
  }

  public static void reset(EditNicknameActivity target) {
    target.topActionBarView = null;
    target.nicknameText = null;
    target.confirmButton = null;
  }
}
