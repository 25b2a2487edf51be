/*
 * Binds the layout R.layout.my_answers_fragment, rooted in a CoordinatorLayout, to four views: a
 * ProgressFullView, a BigProgressErrorView, a RecyclerView and a SwipeRefreshLayout. inflate
 * builds the view tree and hands its root to bind. bind finds each view by id and is the only
 * caller of the private constructor, so a returned binding never holds a null view. A missing id
 * makes bind throw with the name of the first one missing.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class MyAnswersFragmentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * This and the next field are two distinct progress views with different ids and types; bind
     * requires both to exist.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progressfull.ProgressFullView myAnswersActionsProgress;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView myAnswersProgress;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView myAnswersRecycler;

    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout myAnswersSwipeToRefresh;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private MyAnswersFragmentBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.progressfull.ProgressFullView myAnswersActionsProgress,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView myAnswersProgress,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView myAnswersRecycler,
            @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout myAnswersSwipeToRefresh) {
        this.rootView = rootView;
        this.myAnswersActionsProgress = myAnswersActionsProgress;
        this.myAnswersProgress = myAnswersProgress;
        this.myAnswersRecycler = myAnswersRecycler;
        this.myAnswersSwipeToRefresh = myAnswersSwipeToRefresh;
    }

    /**
     * Returns the root as a CoordinatorLayout, which is the type bind cast it to.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MyAnswersFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyAnswersFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.my_answers_fragment, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up actions progress, progress, recycler and swipe-to-refresh in that order. Example:
     * with only the swipe-to-refresh id absent, the first three lookups succeed and the message
     * names my_answers_swipe_to_refresh.
     */
    @androidx.annotation.NonNull
    public static MyAnswersFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that the code after the block can name the view
            // that was not found.
            id = R.id.my_answers_actions_progress;
            ru.melvilor.dmbonus.ui.progressfull.ProgressFullView myAnswersActionsProgress = (ru.melvilor.dmbonus.ui.progressfull.ProgressFullView) ViewBindings.findChildViewById(rootView, id);
            if (myAnswersActionsProgress == null) {
                break missingId;
            }

            id = R.id.my_answers_progress;
            ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView myAnswersProgress = (ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (myAnswersProgress == null) {
                break missingId;
            }

            id = R.id.my_answers_recycler;
            androidx.recyclerview.widget.RecyclerView myAnswersRecycler = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (myAnswersRecycler == null) {
                break missingId;
            }

            id = R.id.my_answers_swipe_to_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout myAnswersSwipeToRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (myAnswersSwipeToRefresh == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a CoordinatorLayout
            // throws ClassCastException here.
            return new MyAnswersFragmentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    myAnswersActionsProgress, myAnswersProgress, myAnswersRecycler, myAnswersSwipeToRefresh);
        }
        // Converts the id to its package:type/entry resource name, and then reports it in a
        // NullPointerException rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
