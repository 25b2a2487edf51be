/*
 * Holds typed references to a constraint-layout root together with its button, group and list;
 * unlike the sibling bindings it has no bind or inflate factory, so callers pass all four views to
 * the constructor.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class EGiftCardConstraintBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final Group group;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order is root, button, group, list; getRoot returns the root given first.
     */
    public EGiftCardConstraintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull Group group, @NonNull RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.button = buttonItemView;
        this.group = group;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
