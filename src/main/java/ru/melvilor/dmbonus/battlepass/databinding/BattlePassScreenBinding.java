/*
 * Holds the views of a battle pass screen in a ConstraintLayout: an image, a RecyclerView, a
 * BigProgressErrorView and two buttons, with getRoot returning the layout.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class BattlePassScreenBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Same type as button; the constructor takes button fourth and secondaryButton sixth, so a
     * swapped call compiles but wires each field to the other view.
     */
    @NonNull
    public final ButtonItemView secondaryButton;
    @NonNull
    public final ConstraintLayout root;

    /**
     * References are stored as passed and never reassigned, since every field is final.
     */
    public BattlePassScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull BigProgressErrorView progressError, @NonNull ButtonItemView button, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView secondaryButton) {
        this.root = root;
        this.image = image;
        this.progressError = progressError;
        this.button = button;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
