/*
 * View binding that holds a QuestionEmptyItemView root with its button, title and subtitle, all
 * handed in already resolved through the constructor and kept in final fields.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionEmptyBinding implements androidx.viewbinding.ViewBinding {
    /**
     * All four fields are final and set once, so a binding stays tied to the views it was built
     * with.
     */
    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final QuestionEmptyItemView rootView;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    /**
     * The first DmTextView becomes title and the second subtitle. Both share a type, so swapping
     * them would still compile.
     */
    public QuestionEmptyBinding(@NonNull QuestionEmptyItemView rootView, @NonNull ButtonItemView button, @NonNull DmTextView title, @NonNull DmTextView subtitle) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the same root instance on every call.
        return this.rootView;
    }
}
