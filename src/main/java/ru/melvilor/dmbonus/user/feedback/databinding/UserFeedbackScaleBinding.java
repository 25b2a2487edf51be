package ru.melvilor.dmbonus.user.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binds children of a parent the caller supplies, rather than a root inflated on its own.
 */
public final class UserFeedbackScaleBinding implements ViewBinding {
    @NonNull
    public final DmTextView leftText;
    @NonNull
    public final LinearLayout scaleContent;
    @NonNull
    public final DmTextView rightText;
    @NonNull
    public final ConstraintLayout rootView;

    public UserFeedbackScaleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2) {
        this.rootView = constraintLayout;
        this.scaleContent = linearLayout;
        this.leftText = dmTextView;
        this.rightText = dmTextView2;
    }

    @NonNull
    public static UserFeedbackScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ConstraintLayout constraintLayout) {
        // The two-argument inflate attaches the layout to the parent, so the parent is the root
        // and children are looked up inside it.
        layoutInflater.inflate(R.layout.user_feedback_scale_view, constraintLayout);
        // i holds the ID currently being looked up, so the exception names the first view that is
        // missing.
        int i = R.id.user_feedback_scale_content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(constraintLayout, R.id.user_feedback_scale_content);
        if (linearLayout != null) {
            i = R.id.user_feedback_scale_left_text;
            DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(constraintLayout, R.id.user_feedback_scale_left_text);
            if (dmTextView != null) {
                i = R.id.user_feedback_scale_right_text;
                DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(constraintLayout, R.id.user_feedback_scale_right_text);
                if (dmTextView2 != null) {
                    return new UserFeedbackScaleBinding(constraintLayout, linearLayout, dmTextView, dmTextView2);
                }
            }
        }
        // Reached when any required child is absent. For example, if only the left text is
        // missing, the message names user_feedback_scale_left_text.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
