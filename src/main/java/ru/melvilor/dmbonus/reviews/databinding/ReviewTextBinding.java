/*
 * Pairs a ConstraintLayout root with the single DmTextView it shows. There is no inflate factory
 * here, so callers construct it directly from views they already hold, and getRoot hands back the
 * layout.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmTextView text;

    public ReviewTextBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
