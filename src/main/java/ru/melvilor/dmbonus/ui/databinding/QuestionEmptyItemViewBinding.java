/*
 * Binds the question-empty layout, whose root must be a ConstraintLayout, to typed fields for its
 * create button, texts and image. Both inflate overloads inflate the layout without attaching it,
 * optionally add the result to a parent, and pass the layout's own root to bind. bind uses that
 * root directly as one field, finds the other views among its descendants in a fixed order, and
 * reports the first absent ID by resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionEmptyItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This holds the same object as rootView, because bind fills both from the one cast of the
     * root view.
     */
    @NonNull
    public final ConstraintLayout documentItemViewIconClRoot;

    @NonNull
    public final ButtonItemView questionEmptyItemViewBtnCreate;

    @NonNull
    public final DmTextView questionEmptyItemViewText;

    @NonNull
    public final DmTextView questionEmptyItemViewTitle;

    @NonNull
    public final ImageView questionEmptyIv;

    private QuestionEmptyItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull
            ConstraintLayout documentItemViewIconClRoot,
            @NonNull ButtonItemView questionEmptyItemViewBtnCreate,
            @NonNull DmTextView questionEmptyItemViewText, @NonNull DmTextView questionEmptyItemViewTitle,
            @NonNull ImageView questionEmptyIv) {
        this.rootView = rootView;
        this.documentItemViewIconClRoot = documentItemViewIconClRoot;
        this.questionEmptyItemViewBtnCreate = questionEmptyItemViewBtnCreate;
        this.questionEmptyItemViewText = questionEmptyItemViewText;
        this.questionEmptyItemViewTitle = questionEmptyItemViewTitle;
        this.questionEmptyIv = questionEmptyIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static QuestionEmptyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionEmptyItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent;
        // bind needs that root, and parent serves here only for layout params.
        View root = inflater.inflate(R.layout.question_empty_item_view, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps root as the value handed to bind, and addView
            // appends it as parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionEmptyItemViewBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        ConstraintLayout documentItemViewIconClRoot = (ConstraintLayout) rootView;

        // The cast above runs first, so a root of another type fails with ClassCastException
        // before any child is searched.
        int id;
        missingId: {
            // The order is create button, text, title, image; the first absent view ends the block
            // with id still set to its ID.
            id = R.ViewIds.question_empty_item_view_btn_create;
            // findChildViewById skips rootView itself, so these IDs must belong to descendants of
            // the root.
            ButtonItemView questionEmptyItemViewBtnCreate = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (questionEmptyItemViewBtnCreate == null) {
                break missingId;
            }

            id = R.ViewIds.question_empty_item_view_text;
            DmTextView questionEmptyItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionEmptyItemViewText == null) {
                break missingId;
            }

            id = R.ViewIds.question_empty_item_view_title;
            DmTextView questionEmptyItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionEmptyItemViewTitle == null) {
                break missingId;
            }

            id = R.ViewIds.question_empty_iv;
            ImageView questionEmptyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionEmptyIv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the second cast of rootView yields the
            // same object already held in documentItemViewIconClRoot.
            return new QuestionEmptyItemViewBinding((ConstraintLayout) rootView,
                    documentItemViewIconClRoot, questionEmptyItemViewBtnCreate,
                    questionEmptyItemViewText, questionEmptyItemViewTitle, questionEmptyIv);
        }
        // For example, if the texts are found but the image is not, this resolves
        // question_empty_iv to its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
