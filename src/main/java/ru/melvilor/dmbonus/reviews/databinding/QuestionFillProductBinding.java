/*
 * View binding for a QuestionFillProductItemView root and fourteen child views: text views,
 * buttons, two reaction views, a product RecyclerView, an icon and a divider. The constructor
 * takes them already resolved and stores each in a final field, and getRoot returns the root.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView;
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionFillProductBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView cancelButton;

    @NonNull
    public final DmTextView counter;

    /**
     * Typed as plain View, so any view type is accepted here.
     */
    @NonNull
    public final View divider;

    /**
     * firstReaction and secondReaction share a type; only their position in the constructor tells
     * them apart.
     */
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
     * Parameter order does not follow field order and repeats types: six DmTextViews, three
     * ButtonItemViews and two ReviewReactionItemViews. A call site that swaps two of the same type
     * still compiles but binds the wrong view, so match each argument by name, e.g. skipButton
     * fourth and submitButton fourteenth.
     */
    public QuestionFillProductBinding(@NonNull QuestionFillProductItemView rootView, @NonNull View divider, @NonNull DmTextView title, @NonNull ButtonItemView skipButton, @NonNull DmTextView subtitle, @NonNull ReviewReactionItemView firstReaction, @NonNull RecyclerView productList, @NonNull ReviewReactionItemView secondReaction, @NonNull DmTextView reactionTitle, @NonNull DmTextView reactionSubtitle, @NonNull DmTextView hint, @NonNull DmTextView counter, @NonNull ImageView icon, @NonNull ButtonItemView submitButton, @NonNull ButtonItemView cancelButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.title = title;
        this.skipButton = skipButton;
        this.subtitle = subtitle;
        this.firstReaction = firstReaction;
        this.productList = productList;
        this.secondReaction = secondReaction;
        this.reactionTitle = reactionTitle;
        this.reactionSubtitle = reactionSubtitle;
        this.hint = hint;
        this.counter = counter;
        this.icon = icon;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the root view stored at construction.
        return this.rootView;
    }
}
