package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * The root is the ErrorItemView itself. The icon and message are the other two views.
 */
public final class EGiftCardErrorBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final DmTextView messageView;

    @NonNull
    public final ErrorItemView rootView;

    /**
     * The root comes first, then the icon, then the message.
     */
    public EGiftCardErrorBinding(@NonNull ErrorItemView errorItemView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView) {
        this.rootView = errorItemView;
        this.iconView = appCompatImageView;
        this.messageView = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
