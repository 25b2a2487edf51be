/*
 * Typed view holder for the pet list screen, rooted in a CoordinatorLayout. bind looks up the app
 * bar layout, add button, buttons container, progress/error view, RecyclerView, toolbar,
 * terms-of-promotions item and title by resource id. The lookups run in that fixed nested order,
 * and a binding is returned only when all eight are found. The first view that cannot be found
 * stops the search and is named in a NullPointerException. The constructor can also be called
 * directly with views already in hand.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.zoo.R;
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PetListMainBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * Found under id pets_list_abl.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * The add button, found under id pets_list_add_btn.
     */
    @NonNull
    public final ButtonItemView button;
    /**
     * Container found under id pets_list_buttons_container.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Toolbar found under id pets_list_tb.
     */
    @NonNull
    public final AppbarV2ItemView appbarV2;
    /**
     * Terms-of-promotions item found under id pets_list_terms_of_promotions_btn.
     */
    @NonNull
    public final DmTextItemView dmTextItem;
    @NonNull
    public final DmTextView dmTextView;

    /**
     * Stores all nine views as given; each is marked non-null and none is checked here.
     */
    public PetListMainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ButtonItemView button,
            @NonNull LinearLayout linearLayout,
            @NonNull BigProgressErrorView progressErrorView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppbarV2ItemView appbarV2,
            @NonNull DmTextItemView dmTextItem,
            @NonNull DmTextView dmTextView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.linearLayout = linearLayout;
        this.progressErrorView = progressErrorView;
        this.recyclerView = recyclerView;
        this.appbarV2 = appbarV2;
        this.dmTextItem = dmTextItem;
        this.dmTextView = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds the pet list screen (layout petlist_fragment_pets_list). */
    @NonNull
    public static PetListMainBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it still holds the id that came
        // back null. For example, if the RecyclerView is absent, the message names pets_list_rv
        // and the toolbar, terms and title lookups are skipped.
        int id = R.id.pets_list_abl;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.pets_list_add_btn;
            ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.pets_list_buttons_container;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.pets_list_request;
                    BigProgressErrorView progressErrorView = ViewBindings.findChildViewById(rootView, id);
                    if (progressErrorView != null) {
                        id = R.id.pets_list_rv;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.pets_list_tb;
                            AppbarV2ItemView appbarV2 = ViewBindings.findChildViewById(rootView, id);
                            if (appbarV2 != null) {
                                id = R.id.pets_list_terms_of_promotions_btn;
                                DmTextItemView dmTextItem = ViewBindings.findChildViewById(rootView, id);
                                if (dmTextItem != null) {
                                    id = R.id.pets_list_title;
                                    DmTextView dmTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (dmTextView != null) {
                                        // The root is cast to CoordinatorLayout at runtime, so a
                                        // root of another type throws ClassCastException even when
                                        // all eight children exist.
                                        return new PetListMainBinding((CoordinatorLayout) rootView, appBarLayout, button,
                                                linearLayout, progressErrorView, recyclerView, appbarV2, dmTextItem, dmTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName resolves the int id to its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
