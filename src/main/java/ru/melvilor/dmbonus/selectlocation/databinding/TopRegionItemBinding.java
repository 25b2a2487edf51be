/*
 * View binding for a top-region row that holds the root view, an icon and a title, all supplied by
 * the caller. getRoot exposes the typed root as a plain View for ViewBinding users.
 */
package ru.melvilor.dmbonus.selectlocation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.selectlocation.ui.TopRegionItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class TopRegionItemBinding implements ViewBinding {
    @NonNull
    public final TopRegionItemView root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final DmTextView title;

    /**
     * Arguments map in order to root, icon and title; no view lookup or null check happens here.
     */
    public TopRegionItemBinding(@NonNull TopRegionItemView topRegionItemView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.root = topRegionItemView;
        this.icon = imageView;
        this.title = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
