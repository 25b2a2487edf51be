/*
 * View binding for the pet editor screen, whose root is a CoordinatorLayout holding an app bar,
 * title, toolbar, list, progress and error view, a birthday animation and save and delete buttons
 * in a container. bind reads the children by id inside a labeled block; any absent view breaks out
 * of the block to a single throw that names it. The root is stored twice, as rootView and as
 * coordinator, and no inflate method is offered, so callers supply an already inflated root.
 */
package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding for the pet profile screen. rootView and coordinator are separate fields of the
 * same type.
 */
public final class PetProfileScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout petsEditorAbl;
    @NonNull
    public final LinearLayout petsEditorBtnContainer;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final BigProgressErrorView petsEditorProgress;
    @NonNull
    public final LottieAnimationView petsEditorBirthdayAnimation;
    /**
     * Bound from pets_editor_btn_save; petsEditorBirthdayAnimation comes from pets_editor_confetti
     * and petsEditorProgress from pets_editor_request.
     */
    @NonNull
    public final ButtonItemView petsEditorBtn;
    @NonNull
    public final RecyclerView petsEditorRv;
    @NonNull
    public final ButtonItemView petsEditorDeleteBtn;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final AppBarItemView toolbar;

    /**
     * Argument order is not field order: petsEditorBtn, petsEditorBirthdayAnimation and petsEditorDeleteBtn come
     * before coordinator, and title comes last. With two ButtonItemViews and two
     * CoordinatorLayouts, a swap still compiles.
     */
    public PetProfileScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout petsEditorAbl, @NonNull LinearLayout petsEditorBtnContainer,
        @NonNull ButtonItemView petsEditorBtn, @NonNull LottieAnimationView petsEditorBirthdayAnimation, @NonNull ButtonItemView petsEditorDeleteBtn,
        @NonNull CoordinatorLayout coordinator, @NonNull BigProgressErrorView petsEditorProgress, @NonNull RecyclerView petsEditorRv, @NonNull AppBarItemView toolbar,
        @NonNull DmTextView title) {
        // Every field is assigned by name, so the differing argument order affects only callers,
        // not the stored values.
        this.rootView = rootView;
        this.petsEditorAbl = petsEditorAbl;
        this.petsEditorBtnContainer = petsEditorBtnContainer;
        this.coordinator = coordinator;
        this.petsEditorProgress = petsEditorProgress;
        this.petsEditorBirthdayAnimation = petsEditorBirthdayAnimation;
        this.petsEditorBtn = petsEditorBtn;
        this.petsEditorRv = petsEditorRv;
        this.petsEditorDeleteBtn = petsEditorDeleteBtn;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The views of petprofile_fragment_pets_editor; the collapsing toolbar must exist but is not kept. */
    @NonNull
    public static PetProfileScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each break missingId skips the return and lands on the throw below with id still set to
        // the view not found, e.g. a layout without pets_editor_delete stops here after five
        // successful lookups.
        missingId: {
            id = R.id.pets_editor_abl;
            AppBarLayout petsEditorAbl = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorAbl == null) break missingId;
            id = R.id.pets_editor_btn_container;
            LinearLayout petsEditorBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorBtnContainer == null) break missingId;
            id = R.id.pets_editor_btn_save;
            ButtonItemView petsEditorBtn = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorBtn == null) break missingId;
            id = R.id.pets_editor_confetti;
            LottieAnimationView petsEditorBirthdayAnimation = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorBirthdayAnimation == null) break missingId;
            id = R.id.pets_editor_ctl;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.pets_editor_delete;
            ButtonItemView petsEditorDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorDeleteBtn == null) break missingId;
            id = R.id.pets_editor_request;
            BigProgressErrorView petsEditorProgress = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorProgress == null) break missingId;
            id = R.id.pets_editor_rv;
            RecyclerView petsEditorRv = ViewBindings.findChildViewById(rootView, id);
            if (petsEditorRv == null) break missingId;
            id = R.id.pets_editor_tb;
            // The toolbar is read from pets_editor_tb and typed AppBarItemView, unlike
            // petsEditorAbl, which is the AppBarLayout read from pets_editor_abl.
            AppBarItemView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.pets_editor_title;
            DmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // The cast runs only after every child is found, so a wrong root type throws
            // ClassCastException rather than the missing-view exception.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            // coordinator fills both the first and the seventh argument, which is how rootView and
            // coordinator end up as the same object.
            return new PetProfileScreenBinding(coordinator, petsEditorAbl, petsEditorBtnContainer, petsEditorBtn,
                petsEditorBirthdayAnimation, petsEditorDeleteBtn, coordinator, petsEditorProgress, petsEditorRv, toolbar, title);
        }
        // The local String reuses the label's name; labels and variables live in separate
        // namespaces in Java, so both compile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
