/*
 * Fills PartyAdatper.ViewHolder for ButterKnife: inject finds each id through the Finder in
 * source, casts it and stores it, and reset nulls the five fields. HistoryPartyAdatper reads these
 * same fields from its party_list_item rows, so that layout needs all five ids. A missing id stops
 * inject with an IllegalStateException naming the id and field, and the fields before it stay set.
 */
package com.lanvarix.juhuihezi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.R;

public class PartyAdatper$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, PartyAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.party_list_item_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.party_list_item_title + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.party_list_item_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.party_list_item_location + "' for field 'location' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.location = (TextView) view;
    // The id time is also bound by PartyEventAdapter's holder; the lookup is made within source,
    // so each row finds its own view.
    view = finder.findById(source, R.id.time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.party_list_item_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.party_list_item_cover + "' for field 'cover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cover = (ImageView) view;
    view = finder.findById(source, R.id.party_list_item_outdate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + R.id.party_list_item_outdate + "' for field 'imgOutdate' was not found. If this view is optional add '@Optional' annotation.");
    }
    // imgOutdate must be an ImageView; HistoryPartyAdatper toggles its visibility per row.
    target.imgOutdate = (ImageView) view;
  }

  public static void reset(PartyAdatper.ViewHolder target) {
    target.title = null;
    target.location = null;
    target.time = null;
    target.cover = null;
    target.imgOutdate = null;
  }
}
