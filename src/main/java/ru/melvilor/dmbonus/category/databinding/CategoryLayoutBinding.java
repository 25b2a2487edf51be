/*
 * Holds the views of the category layout for direct access: a ConstraintLayout root with a dialog
 * header, a RecyclerView for the list and a main button container. Callers build it with all four
 * views and then read them through the public fields. getRoot hands back the root as the view to
 * attach.
 */
package ru.melvilor.dmbonus.category.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class CategoryLayoutBinding implements ViewBinding {

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final MainButtonContainerView mainButtonContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the only view getRoot returns. The other three fields are reached only through their
     * own fields.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public CategoryLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull RecyclerView recyclerView, @NonNull MainButtonContainerView mainButtonContainerView) {
        this.rootView = constraintLayout;
        this.header = headerForDialogItemView;
        this.recyclerView = recyclerView;
        this.mainButtonContainer = mainButtonContainerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
