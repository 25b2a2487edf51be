/*
 * View binding for the user feedback screen, holding the root ConstraintLayout, a ViewPager2, a
 * submit ButtonItemView and a close ButtonClosingItemView; getRoot returns the root.
 */
package ru.melvilor.dmbonus.user.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView;

public final class UserFeedbackBinding implements ViewBinding {
    @NonNull
    public final ButtonClosingItemView closeButton;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ButtonItemView submitButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments arrive as root, submit button, close button, pager, not in field order; the
     * constructor only stores them, with no lookup or check.
     */
    public UserFeedbackBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull ButtonClosingItemView buttonClosingItemView, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.submitButton = buttonItemView;
        this.closeButton = buttonClosingItemView;
        this.pager = viewPager2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
