/*
 * Typed holder for a list screen's views: a ConstraintLayout root, a progress/error view, a
 * RecyclerView and a main button container. The constructor sets all four final references once,
 * and getRoot returns the root as a plain View.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class PersonalDataListBinding implements ViewBinding {
    @NonNull
    public final MainButtonContainerView mainButton;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order is root, progress/error view, recycler, button, which differs from the field
     * declaration order. Passing the views positionally in field order would not compile, since
     * the types differ.
     */
    public PersonalDataListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull MainButtonContainerView mainButtonContainerView) {
        this.rootView = constraintLayout;
        this.progressError = bigProgressErrorView;
        this.recycler = recyclerView;
        this.mainButton = mainButtonContainerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
