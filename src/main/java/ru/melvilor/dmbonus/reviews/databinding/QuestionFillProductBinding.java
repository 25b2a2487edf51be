package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView;
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Fifteen child views under a QuestionFillProductItemView root, all final and non-null.
 */
public final class QuestionFillProductBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView cancelButton;

    @NonNull
    public final DmTextView counter;

    @NonNull
    public final View divider;

    @NonNull
    public final ReviewReactionItemView firstReaction;

    @NonNull
    public final DmTextView hint;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final DmTextView reactionSubtitle;

    @NonNull
    public final DmTextView reactionTitle;

    @NonNull
    public final QuestionFillProductItemView rootView;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final ButtonItemView skipButton;

    @NonNull
    public final ReviewReactionItemView secondReaction;

    @NonNull
    public final ButtonItemView submitButton;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    /**
     * The argument order is unlike the field order. The DmTextViews map in turn to title,
     * subtitle, reactionTitle, reactionSubtitle, hint and counter, and the buttons to skip, submit
     * and cancel.
     */
    public QuestionFillProductBinding(@NonNull QuestionFillProductItemView questionFillProductItemView, @NonNull View view, @NonNull DmTextView dmTextView, @NonNull ButtonItemView buttonItemView, @NonNull DmTextView dmTextView2, @NonNull ReviewReactionItemView reviewReactionItemView, @NonNull RecyclerView recyclerView, @NonNull ReviewReactionItemView reviewReactionItemView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6, @NonNull ImageView imageView, @NonNull ButtonItemView buttonItemView2, @NonNull ButtonItemView buttonItemView3) {
        this.rootView = questionFillProductItemView;
        this.divider = view;
        this.title = dmTextView;
        this.skipButton = buttonItemView;
        this.subtitle = dmTextView2;
        this.firstReaction = reviewReactionItemView;
        this.productList = recyclerView;
        this.secondReaction = reviewReactionItemView2;
        this.reactionTitle = dmTextView3;
        this.reactionSubtitle = dmTextView4;
        this.hint = dmTextView5;
        this.counter = dmTextView6;
        this.icon = imageView;
        this.submitButton = buttonItemView2;
        this.cancelButton = buttonItemView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
