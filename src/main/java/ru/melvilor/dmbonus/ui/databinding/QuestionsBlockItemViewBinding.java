/*
 * Binds the questions-block layout, whose root must be a ConstraintLayout, to typed fields for its
 * two buttons, arrow, title and a LinearLayout container. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and pass the layout root to bind. bind finds each
 * child by ID in a fixed order and builds the binding only when all are present; otherwise it
 * names the first absent ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionsBlockItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonItemView btnAllQuestion;

    @NonNull
    public final ButtonItemView btnCreateQuestion;

    @NonNull
    public final ImageView ivArrow;

    /**
     * The binding only finds this container; nothing in this class adds views to it.
     */
    @NonNull
    public final LinearLayout questionsBlockItemViewLlQuestionContainer;

    @NonNull
    public final DmTextView questionsBlockItemViewTitle;

    private QuestionsBlockItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonItemView btnAllQuestion, @NonNull ButtonItemView btnCreateQuestion,
            @NonNull ImageView ivArrow, @NonNull LinearLayout questionsBlockItemViewLlQuestionContainer,
            @NonNull DmTextView questionsBlockItemViewTitle) {
        this.rootView = rootView;
        this.btnAllQuestion = btnAllQuestion;
        this.btnCreateQuestion = btnCreateQuestion;
        this.ivArrow = ivArrow;
        this.questionsBlockItemViewLlQuestionContainer = questionsBlockItemViewLlQuestionContainer;
        this.questionsBlockItemViewTitle = questionsBlockItemViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind needs, rather
        // than parent.
        View root = inflater.inflate(R.layout.questions_block_item_view, parent, false);
        if (attachToParent) {
            // The explicit addView appends the root as the parent's last child after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionsBlockItemViewBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        // The order is all-questions button, create button, arrow, container, title; for example,
        // a missing arrow stops the search with id set to iv_arrow, and the container and title
        // are not checked.
        missingId: {
            id = R.ViewIds.btn_all_question;
            // findChildViewById searches descendants only, and a view with this ID but a different
            // type throws ClassCastException.
            ButtonItemView btnAllQuestion = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (btnAllQuestion == null) {
                break missingId;
            }

            id = R.ViewIds.btn_create_question;
            ButtonItemView btnCreateQuestion = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (btnCreateQuestion == null) {
                break missingId;
            }

            id = R.ViewIds.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.ViewIds.questions_block_item_view_ll_question_container;
            LinearLayout questionsBlockItemViewLlQuestionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (questionsBlockItemViewLlQuestionContainer == null) {
                break missingId;
            }

            id = R.ViewIds.questions_block_item_view_title;
            DmTextView questionsBlockItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionsBlockItemViewTitle == null) {
                break missingId;
            }

            // Unlike the other layouts with a ConstraintLayout root, the root is cast only here,
            // after all lookups, so a root of another type fails with ClassCastException only once
            // every child has been found.
            return new QuestionsBlockItemViewBinding((ConstraintLayout) rootView, btnAllQuestion,
                    btnCreateQuestion, ivArrow, questionsBlockItemViewLlQuestionContainer,
                    questionsBlockItemViewTitle);
        }
        // getResourceName resolves the ID to its full package:type/entry name and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
