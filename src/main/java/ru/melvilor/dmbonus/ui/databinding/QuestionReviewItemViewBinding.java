/*
 * Binds the question-review layout, whose root must be a ConstraintLayout, to typed fields for its
 * counters, question text, product block, delimiter and tail image. The inflate overloads inflate
 * the layout unattached, optionally add it to a parent, and hand the layout root to bind. bind
 * casts the root first, then finds each required descendant by ID in a fixed order. The binding is
 * built only when every lookup succeeds; the first ID not found is reported by its resource name,
 * and IDs after it are never searched.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class QuestionReviewItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; bind fills both from the root view.
     */
    @NonNull
    public final ConstraintLayout documentItemViewIconClRoot;

    @NonNull
    public final ImageView ivLikesCount;

    @NonNull
    public final ImageView ivQuestionsCount;

    @NonNull
    public final ImageView ivTail;

    @NonNull
    public final LinearLayout llQuestionMain;

    /**
     * Typed as plain View, so any view class carrying this ID is accepted.
     */
    @NonNull
    public final View newReviewProductDelimiter;

    @NonNull
    public final DmTextView questionItemViewTitle;

    /**
     * A nested ConstraintLayout found among the descendants, so it is a different object from the
     * root even though both share the type.
     */
    @NonNull
    public final ConstraintLayout questionProduct;

    @NonNull
    public final ImageView questionProductTitleItemArrow;

    @NonNull
    public final DmTextView questionProductTitleItemDescription;

    @NonNull
    public final ImageView questionProductTitleItemImage;

    @NonNull
    public final DmTextView questionProductTitleItemTitle;

    @NonNull
    public final DmTextView tvAnswersCount;

    @NonNull
    public final DmTextView tvLikesCount;

    @NonNull
    public final DmTextView tvQuestionMainHeader;

    @NonNull
    public final DmTextView tvQuestionMainText;

    private QuestionReviewItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull
            ConstraintLayout documentItemViewIconClRoot, @NonNull ImageView ivLikesCount,
            @NonNull ImageView ivQuestionsCount, @NonNull ImageView ivTail,
            @NonNull LinearLayout llQuestionMain, @NonNull View newReviewProductDelimiter,
            @NonNull DmTextView questionItemViewTitle, @NonNull ConstraintLayout questionProduct,
            @NonNull ImageView questionProductTitleItemArrow,
            @NonNull DmTextView questionProductTitleItemDescription,
            @NonNull ImageView questionProductTitleItemImage,
            @NonNull DmTextView questionProductTitleItemTitle, @NonNull DmTextView tvAnswersCount,
            @NonNull DmTextView tvLikesCount, @NonNull DmTextView tvQuestionMainHeader,
            @NonNull DmTextView tvQuestionMainText) {
        this.rootView = rootView;
        this.documentItemViewIconClRoot = documentItemViewIconClRoot;
        this.ivLikesCount = ivLikesCount;
        this.ivQuestionsCount = ivQuestionsCount;
        this.ivTail = ivTail;
        this.llQuestionMain = llQuestionMain;
        this.newReviewProductDelimiter = newReviewProductDelimiter;
        this.questionItemViewTitle = questionItemViewTitle;
        this.questionProduct = questionProduct;
        this.questionProductTitleItemArrow = questionProductTitleItemArrow;
        this.questionProductTitleItemDescription = questionProductTitleItemDescription;
        this.questionProductTitleItemImage = questionProductTitleItemImage;
        this.questionProductTitleItemTitle = questionProductTitleItemTitle;
        this.tvAnswersCount = tvAnswersCount;
        this.tvLikesCount = tvLikesCount;
        this.tvQuestionMainHeader = tvQuestionMainHeader;
        this.tvQuestionMainText = tvQuestionMainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent, which
        // is what bind must receive.
        View root = inflater.inflate(R.layout.question_review_item_view, parent, false);
        if (attachToParent) {
            // addView appends the already inflated root as the parent's last child, so the value
            // passed to bind is unchanged.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionReviewItemViewBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        ConstraintLayout documentItemViewIconClRoot = (ConstraintLayout) rootView;

        // The root cast above runs before any lookup, so a root that is not a ConstraintLayout
        // fails with ClassCastException and no child is searched.
        int id;
        missingId: {
            // The counters come first, then the tail and main question views, the product block
            // and the answer and like texts; the first absent view breaks out with id naming it.
            id = R.ViewIds.iv_likes_count;
            // findChildViewById searches only descendants of rootView, so none of these IDs can
            // match the root itself.
            ImageView ivLikesCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLikesCount == null) {
                break missingId;
            }

            id = R.ViewIds.iv_questions_count;
            ImageView ivQuestionsCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionsCount == null) {
                break missingId;
            }

            // A view with this ID but another type fails the cast with ClassCastException instead
            // of producing the missing-view message.
            id = R.ViewIds.iv_tail;
            ImageView ivTail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTail == null) {
                break missingId;
            }

            id = R.ViewIds.ll_question_main;
            LinearLayout llQuestionMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestionMain == null) {
                break missingId;
            }

            id = R.ViewIds.new_review_product_delimiter;
            // No cast is needed here because the field's type is View.
            View newReviewProductDelimiter = ViewBindings.findChildViewById(rootView, id);
            if (newReviewProductDelimiter == null) {
                break missingId;
            }

            id = R.ViewIds.question_item_view_title;
            DmTextView questionItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionItemViewTitle == null) {
                break missingId;
            }

            id = R.ViewIds.question_product;
            // If this nested layout is absent, the product title, description, image and arrow
            // that follow are not searched, and the message names question_product.
            ConstraintLayout questionProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (questionProduct == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_title_item_arrow;
            ImageView questionProductTitleItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductTitleItemArrow == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_title_item_description;
            // The product title views are looked up from rootView, not from questionProduct, so
            // they are matched wherever they sit in the tree.
            DmTextView questionProductTitleItemDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductTitleItemDescription == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_title_item_image;
            ImageView questionProductTitleItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductTitleItemImage == null) {
                break missingId;
            }

            id = R.ViewIds.question_product_title_item_title;
            DmTextView questionProductTitleItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (questionProductTitleItemTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tv_answers_count;
            // For example, if every view up to the product title is found but this one is not, the
            // error names tv_answers_count even when later texts are also missing.
            DmTextView tvAnswersCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswersCount == null) {
                break missingId;
            }

            id = R.ViewIds.tv_likes_count;
            DmTextView tvLikesCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLikesCount == null) {
                break missingId;
            }

            id = R.ViewIds.tv_question_main_header;
            DmTextView tvQuestionMainHeader = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionMainHeader == null) {
                break missingId;
            }

            id = R.ViewIds.tv_question_main_text;
            // This is the last lookup; passing it means every required view was found.
            DmTextView tvQuestionMainText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionMainText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; several share the ImageView or
            // DmTextView type, so a swap would compile yet bind the wrong views.
            return new QuestionReviewItemViewBinding((ConstraintLayout) rootView,
                    documentItemViewIconClRoot, ivLikesCount, ivQuestionsCount, ivTail,
                    llQuestionMain, newReviewProductDelimiter, questionItemViewTitle,
                    questionProduct, questionProductTitleItemArrow,
                    questionProductTitleItemDescription, questionProductTitleItemImage,
                    questionProductTitleItemTitle, tvAnswersCount, tvLikesCount, tvQuestionMainHeader,
                    tvQuestionMainText);
        }
        // getResourceName turns the stored ID into its package:type/entry name and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
