/*
 * Holds the push-style trigger content's views: the action button, image, HTML text and title,
 * with the PushContentView as root. The constructor is the only way to fill it and performs no
 * lookup or check. The caller therefore supplies all five in the order root, button, image, text,
 * title.
 */
package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.triggercommunication.ui.content.PushContentView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PushContentBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final HtmlTextView text;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final PushContentView rootView;

    public PushContentBinding(@NonNull PushContentView pushContentView, @NonNull ButtonItemView buttonItemView, @NonNull AppCompatImageView appCompatImageView, @NonNull HtmlTextView htmlTextView, @NonNull DmTextView dmTextView) {
        this.rootView = pushContentView;
        this.actionButton = buttonItemView;
        this.image = appCompatImageView;
        this.text = htmlTextView;
        this.title = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
