/*
 * Binds the layout R.layout.my_questions_and_answers_container, rooted in a CoordinatorLayout, to
 * six views: Material app bar, collapsing toolbar and tab views, a ViewPager2, a DmTextView title
 * and a DmToolbarView. Callers get a binding from inflate, which inflates the layout and
 * delegates, or from bind with an existing tree. bind looks up the six ids in order and only then
 * calls the private constructor. Every field of a binding is therefore non-null, and a tree
 * missing any id produces a NullPointerException naming the first absent one instead of a binding.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class MyQuestionsAndAnswersContainerBinding implements ViewBinding {
    /**
     * Private and typed as CoordinatorLayout so that getRoot can return that type; the cast in
     * bind guarantees it.
     */
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout myQuestionsAndAnswersAppbarCollapsing;

    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout myQuestionsAndAnswersAppbarLayout;

    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout myQuestionsAndAnswersTabLayout;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView myQuestionsAndAnswersTitle;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView myQuestionsAndAnswersToolbar;

    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 myQuestionsAndAnswersViewPager;

    /**
     * Private, so bind is the only path to an instance; it only stores the views it is given.
     */
    private MyQuestionsAndAnswersContainerBinding(
            @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @androidx.annotation.NonNull com.google.android.material.appbar.CollapsingToolbarLayout myQuestionsAndAnswersAppbarCollapsing,
            @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout myQuestionsAndAnswersAppbarLayout,
            @androidx.annotation.NonNull com.google.android.material.tabs.TabLayout myQuestionsAndAnswersTabLayout,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView myQuestionsAndAnswersTitle,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView myQuestionsAndAnswersToolbar,
            @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 myQuestionsAndAnswersViewPager) {
        this.rootView = rootView;
        this.myQuestionsAndAnswersAppbarCollapsing = myQuestionsAndAnswersAppbarCollapsing;
        this.myQuestionsAndAnswersAppbarLayout = myQuestionsAndAnswersAppbarLayout;
        this.myQuestionsAndAnswersTabLayout = myQuestionsAndAnswersTabLayout;
        this.myQuestionsAndAnswersTitle = myQuestionsAndAnswersTitle;
        this.myQuestionsAndAnswersToolbar = myQuestionsAndAnswersToolbar;
        this.myQuestionsAndAnswersViewPager = myQuestionsAndAnswersViewPager;
    }

    /**
     * Narrows the ViewBinding return type so callers can use the CoordinatorLayout without
     * casting.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes are not turned into layout params until
     * it is added to a container.
     */
    @androidx.annotation.NonNull
    public static MyQuestionsAndAnswersContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyQuestionsAndAnswersContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that the inflater returns the layout's root, not the
        // parent; bind needs the layout's root for its lookups and its final cast.
        View root = inflater.inflate(R.layout.my_questions_and_answers_container, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView with ViewBindings.findChildViewById in the order collapsing toolbar,
     * app bar layout, tab layout, title, toolbar, view pager, and casts each hit to its field
     * type. Example: if the tab layout and view pager ids are both absent, the break happens at
     * the tab layout and the message names my_questions_and_answers_tab_layout.
     */
    @androidx.annotation.NonNull
    public static MyQuestionsAndAnswersContainerBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it holding the id that was
            // not found.
            id = R.id.my_questions_and_answers_appbar_collapsing;
            com.google.android.material.appbar.CollapsingToolbarLayout myQuestionsAndAnswersAppbarCollapsing = (com.google.android.material.appbar.CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersAppbarCollapsing == null) {
                break missingId;
            }

            id = R.id.my_questions_and_answers_appbar_layout;
            com.google.android.material.appbar.AppBarLayout myQuestionsAndAnswersAppbarLayout = (com.google.android.material.appbar.AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersAppbarLayout == null) {
                break missingId;
            }

            id = R.id.my_questions_and_answers_tab_layout;
            com.google.android.material.tabs.TabLayout myQuestionsAndAnswersTabLayout = (com.google.android.material.tabs.TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersTabLayout == null) {
                break missingId;
            }

            id = R.id.my_questions_and_answers_title;
            ru.melvilor.dmbonus.uikit.dmtextview.DmTextView myQuestionsAndAnswersTitle = (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersTitle == null) {
                break missingId;
            }

            id = R.id.my_questions_and_answers_toolbar;
            ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView myQuestionsAndAnswersToolbar = (ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersToolbar == null) {
                break missingId;
            }

            id = R.id.my_questions_and_answers_view_pager;
            androidx.viewpager2.widget.ViewPager2 myQuestionsAndAnswersViewPager = (androidx.viewpager2.widget.ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (myQuestionsAndAnswersViewPager == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; a root of another class throws
            // ClassCastException here even though every child was found.
            return new MyQuestionsAndAnswersContainerBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    myQuestionsAndAnswersAppbarCollapsing, myQuestionsAndAnswersAppbarLayout,
                    myQuestionsAndAnswersTabLayout, myQuestionsAndAnswersTitle, myQuestionsAndAnswersToolbar,
                    myQuestionsAndAnswersViewPager);
        }
        // getResourceName turns the id into its package:type/entry name, and the exception carries
        // it, so the failure reports which id was absent rather than only a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
