/*
 * View binding for a common-region row that holds the root view, title and subtitle given by the
 * caller. getRoot exposes the typed root as a plain View.
 */
package ru.melvilor.dmbonus.selectlocation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CommonRegionItemBinding implements ViewBinding {
    @NonNull
    public final CommonRegionItemView root;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final DmTextView subtitle;

    public CommonRegionItemBinding(@NonNull CommonRegionItemView root, @NonNull DmTextView title, @NonNull DmTextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
