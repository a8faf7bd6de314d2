/*
 * Binds four views of a SearchActivity to its fields and connects a click on the search view to
 * onSearchClick. Each id is looked up through the Finder. A missing view throws
 * IllegalStateException naming the field, and otherwise the view is cast to the field's type
 * before the next lookup. reset sets the four fields to null but leaves the listener on the view.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class SearchActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.SearchActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034287);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034287' for field 'accountInput' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.accountInput = (EditText) view;
    view = finder.findById(source, 2131034288);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034288' for field 'notFoundView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.notFoundView = (TextView) view;
    view = finder.findById(source, 2131034203);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034203' for field 'searchButton' and method 'onSearchClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchButton = (Button) view;
    // The listener goes on the same view just stored in searchButton. Because it captures the
    // final target, every click calls that activity's onSearchClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          android.view.View v
        ) {
          target.onSearchClick();
        }
      });
  }

  /**
   * The click listener set in inject is not removed here, so the view still refers to target after
   * reset.
   */
  public static void reset(com.lanvarix.juhuihezi.activity.SearchActivity target) {
    target.topActionBarView = null;
    target.accountInput = null;
    target.notFoundView = null;
    target.searchButton = null;
  }
}
