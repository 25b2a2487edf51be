/*
 * Binds a layout whose only bound view is a DmTextView that serves as both the root and the text
 * field. The inflate overloads inflate it unattached, optionally add it to a parent, and pass it
 * to bind, which does no child lookups.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionItemViewBinding implements ViewBinding {
    @NonNull
    private final DmTextView rootView;

    /**
     * This is the same object as rootView, since bind passes the one cast root for both.
     */
    @NonNull
    public final DmTextView questionItemViewText;

    private QuestionItemViewBinding(@NonNull DmTextView rootView,
            @NonNull DmTextView questionItemViewText) {
        this.rootView = rootView;
        this.questionItemViewText = questionItemViewText;
    }

    @Override
    @NonNull
    public DmTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the text view itself, which bind requires;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.question_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionItemViewBinding bind(@NonNull View rootView) {
        // A null root is rejected with its parameter name before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        DmTextView questionItemViewText = (DmTextView) rootView;

        return new QuestionItemViewBinding((DmTextView) rootView, questionItemViewText);
    }
}
