/*
 * View binding for a layout whose ConstraintLayout root contains a RecyclerView; bind builds it
 * from an already inflated root view.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class UserBlockedRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public UserBlockedRecyclerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
    /**
     * Binds user_blocked_recycler: its ConstraintLayout root and recycler_view.
     */
    @NonNull
    public static UserBlockedRecyclerBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not a ConstraintLayout, and the
        // RecyclerView is found by id within the root's view tree.
        return new UserBlockedRecyclerBinding((ConstraintLayout) rootView, rootView.findViewById(ru.melvilor.dmbonus.zoo.R.id.recycler_view));
    }
}
