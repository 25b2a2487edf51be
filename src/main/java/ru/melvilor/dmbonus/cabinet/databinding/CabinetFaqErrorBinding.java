/*
 * Holds direct references to the views of one inflated layout, so callers reach each child through
 * a typed field instead of looking it up by id. Each reference is final and is set once in the
 * constructor. getRoot hands back the ConstraintLayout at the top of that hierarchy, which is what
 * a host attaches or uses as its content.
 */
package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.faqitem.FaqItemView;

public final class CabinetFaqErrorBinding implements ViewBinding {
    @NonNull
    public final DmTextView arrow;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final View divider;
    @NonNull
    public final FaqItemView faq;
    @NonNull
    public final BigProgressErrorView errorView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final DmTextView text;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must pass them
     * in the order listed here. Three ImageViews and three DmTextViews share a type, so swapping
     * two of them still compiles but puts each view in the wrong field.
     */
    public CabinetFaqErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView button, @NonNull ImageView icon, @NonNull DmTextView arrow, @NonNull View divider, @NonNull FaqItemView faq, @NonNull BigProgressErrorView errorView, @NonNull DmTextView title, @NonNull ImageView image, @NonNull DmTextView text, @NonNull ImageView endImage) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.arrow = arrow;
        this.divider = divider;
        this.faq = faq;
        this.errorView = errorView;
        this.title = title;
        this.image = image;
        this.text = text;
        this.endImage = endImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
