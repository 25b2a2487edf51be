/*
 * Binds one row of the children list. The root is a custom ChildListItemView holding an icon, a
 * title and a subtitle, and getRoot returns that row view.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.children.ui.childlist.ChildListItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ChildListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final ChildListItemView rootView;

    /**
     * Argument order differs from field order: root, title, icon, subtitle.
     */
    public ChildListItemBinding(@NonNull ChildListItemView rootView, @NonNull DmTextView title, @NonNull ImageView icon, @NonNull DmTextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
