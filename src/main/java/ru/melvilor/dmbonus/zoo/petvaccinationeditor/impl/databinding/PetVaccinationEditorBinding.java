/*
 * Holds direct references to the views of the pet vaccination editor screen, so callers can reach
 * them without looking them up by id. The constructor takes each view and stores it in a public
 * final field that never changes afterwards, and getRoot returns the coordinator layout that
 * contains them all.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;

public final class PetVaccinationEditorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * AppBarOffsetListener reads this view's total scroll range and sets its background alpha on
     * every offset change.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LoadingItemView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout placeholderContainer;

    @NonNull
    public final AppbarV2ItemView toolbar;

    @NonNull
    public final DmTextView title;

    /**
     * The parameters come in a different order from the field declarations, with title second and
     * placeholderContainer last, so positional calls must follow this signature rather than the
     * field list.
     */
    public PetVaccinationEditorBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull DmTextView title,
            @NonNull AppBarLayout appBar,
            @NonNull AppbarV2ItemView toolbar,
            @NonNull LinearLayout contentContainer,
            @NonNull ButtonItemView button,
            @NonNull RecyclerView recyclerView,
            @NonNull LoadingItemView loadingView,
            @NonNull FrameLayout placeholderContainer
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button = button;
        this.contentContainer = contentContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.placeholderContainer = placeholderContainer;
        this.toolbar = toolbar;
        this.title = title;
    }


    /**
     * Returns the coordinator layout as the single top-level view required by the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
