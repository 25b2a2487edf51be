/*
 * Holds a size selection layout under a root ConstraintLayout: title and subtitle texts, an image,
 * a SizeSelectorView and a button. Views come in through the constructor, and getRoot returns the
 * layout.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SizeSelectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final DmTextView titleView;

    @NonNull
    public final SizeSelectorView sizeSelectorView;

    @NonNull
    public final DmTextView subtitleView;

    /**
     * titleView and subtitleView are both DmTextView, so swapping them at a call site compiles but
     * puts each text in the other's place.
     */
    public SizeSelectorBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ButtonItemView buttonView,
                               @NonNull ImageView imageView,
                               @NonNull DmTextView titleView,
                               @NonNull SizeSelectorView sizeSelectorView,
                               @NonNull DmTextView subtitleView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.sizeSelectorView = sizeSelectorView;
        this.subtitleView = subtitleView;
    }

    /**
     * Returns the root ConstraintLayout, not the SizeSelectorView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
