package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View references for the narrow catalog button layout. contentLayout is a second
 * ConstraintLayout, separate from the root.
 */
public final class CatalogNarrowButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ButtonNarrowItemView buttonView;

    @NonNull
    public final DmTextView titleView;

    public CatalogNarrowButtonBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout contentLayout,
                                      @NonNull ImageView imageView,
                                      @NonNull ButtonNarrowItemView buttonView,
                                      @NonNull DmTextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
