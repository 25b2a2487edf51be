/*
 * View binding for the feedback scale: inflate adds the scale layout into a given
 * ConstraintLayout, finds the content row and the left and right texts under it, and returns a
 * binding whose root is that same parent. If any of the three views is absent, a
 * NullPointerException naming its resource ID is thrown instead.
 */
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

public final class UserFeedbackScaleBinding implements ViewBinding {
    @NonNull
    public final DmTextView leftText;
    @NonNull
    public final LinearLayout scaleContent;
    @NonNull
    public final DmTextView rightText;
    @NonNull
    public final ConstraintLayout rootView;

    public UserFeedbackScaleBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout scaleContent, @NonNull DmTextView leftText, @NonNull DmTextView rightText) {
        this.rootView = rootView;
        this.scaleContent = scaleContent;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public static UserFeedbackScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ConstraintLayout parent) {
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, which is why the lookups search parent rather than the returned view.
        layoutInflater.inflate(R.layout.user_feedback_scale_view, parent);
        // id holds the ID currently being looked up, so the exception names the first view that is
        // missing.
        int id = R.id.user_feedback_scale_content;
        // The casts assume the layout declares these IDs with these types; a mismatch throws
        // ClassCastException.
        LinearLayout scaleContent = (LinearLayout) ViewBindings.findChildViewById(parent, R.id.user_feedback_scale_content);
        if (scaleContent != null) {
            id = R.id.user_feedback_scale_left_text;
            DmTextView leftText = (DmTextView) ViewBindings.findChildViewById(parent, R.id.user_feedback_scale_left_text);
            if (leftText != null) {
                id = R.id.user_feedback_scale_right_text;
                DmTextView rightText = (DmTextView) ViewBindings.findChildViewById(parent, R.id.user_feedback_scale_right_text);
                if (rightText != null) {
                    // The parent is reused as rootView, so getRoot returns the caller's
                    // ConstraintLayout, not a view created here.
                    return new UserFeedbackScaleBinding(parent, scaleContent, leftText, rightText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
