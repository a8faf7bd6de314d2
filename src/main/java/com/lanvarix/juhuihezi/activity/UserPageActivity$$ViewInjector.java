/*
 * Binds the view fields of a UserPageActivity to views found by numeric id, and clears those
 * fields again. inject looks up sixteen ids in a fixed order through the ButterKnife Finder, casts
 * each result to its field's declared type and assigns it straight to the target. The first id
 * that is missing throws IllegalStateException, so fields bound before it stay set and later ones
 * keep their previous values. reset sets the same sixteen fields to null so the activity no longer
 * holds these views.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.ParallaxScrollView;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

/**
 * Holds only static methods. inject and reset must name the same fields, so a field bound in one
 * needs a matching line in the other.
 */
public class UserPageActivity$$ViewInjector
{
    /**
     * When called through ButterKnife.inject(this) in onCreate, both target and source are the
     * activity. The Finder searches source for each id, and the results are written into target's
     * package-visible fields.
     */
    public static void inject(Finder finder, final UserPageActivity target, Object source)
    {
        // One local is reused for every lookup, and each findById overwrites it before the null
        // check reads it.
        View view;
        view = finder.findById(source, 2131034120);
        // Every binding here is required. A null result stops injection with a message naming both
        // the id and the field, so an absent view fails here and not later as a null field.
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034120" + "' for field 'topActionBarView' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        // The cast assumes the view under this id has the field's type; a view of another class
        // throws ClassCastException at this point.
        target.topActionBarView = ((TopActionBarView) (view));
        view = finder.findById(source, 2131034301);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034301" + "' for field 'topInfo' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.topInfo = ((RelativeLayout) (view));
        view = finder.findById(source, 2131034258);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034258" + "' for field 'avatar' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.avatar = ((ImageView) (view));
        view = finder.findById(source, 2131034263);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034263" + "' for field 'gender' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.gender = ((ImageView) (view));
        view = finder.findById(source, 2131034177);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034177" + "' for field 'nickname' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.nickname = ((TextView) (view));
        view = finder.findById(source, 2131034266);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034266" + "' for field 'job' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.job = ((TextView) (view));
        view = finder.findById(source, 2131034269);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034269" + "' for field 'location' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.location = ((TextView) (view));
        view = finder.findById(source, 2131034272);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034272" + "' for field 'intro' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.intro = ((TextView) (view));
        view = finder.findById(source, 2131034311);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034311" + "' for field 'preferImgBox' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.preferImgBox = ((LinearLayout) (view));
        view = finder.findById(source, 2131034226);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034226" + "' for field 'cover' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.cover = ((ImageView) (view));
        view = finder.findById(source, 2131034224);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034224" + "' for field 'parallaxScrollView' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        // The scroll view and the top bar are app view classes, so the inflated layout must hold
        // those exact classes under these ids.
        target.parallaxScrollView = ((ParallaxScrollView) (view));
        view = finder.findById(source, 2131034302);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034302" + "' for field 'editBg' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.editBg = ((ImageView) (view));
        view = finder.findById(source, 2131034173);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034173" + "' for field 'bottomBar' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.bottomBar = ((RelativeLayout) (view));
        view = finder.findById(source, 2131034287);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034287" + "' for field 'account' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.account = ((TextView) (view));
        view = finder.findById(source, 2131034312);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034312" + "' for field 'addToContacts' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        // Only this binding is a Button; the neighbouring inContacts is bound as a TextView.
        target.addToContacts = ((Button) (view));
        view = finder.findById(source, 2131034313);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '" + "2131034313" + "' for field 'inContacts' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.inContacts = ((TextView) (view));
    }

    /**
     * Only drops the references and leaves the views themselves untouched. Any code that reads
     * these fields afterwards gets null.
     */
    public static void reset(UserPageActivity target)
    {
        target.topActionBarView = null;
        target.topInfo = null;
        target.avatar = null;
        target.gender = null;
        target.nickname = null;
        target.job = null;
        target.location = null;
        target.intro = null;
        target.preferImgBox = null;
        target.cover = null;
        target.parallaxScrollView = null;
        target.editBg = null;
        target.bottomBar = null;
        target.account = null;
        target.addToContacts = null;
        target.inContacts = null;
    }
}
