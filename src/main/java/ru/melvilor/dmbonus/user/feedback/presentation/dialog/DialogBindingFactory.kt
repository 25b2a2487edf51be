/*
 * Builds a UserFeedbackBinding by hand from an inflated dialog root. It looks up three child views
 * by resource ID, casts the root to ConstraintLayout and passes all four to the binding
 * constructor. Because the class implements (View) -> UserFeedbackBinding, an instance can be
 * passed wherever such a function is expected.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView
import ru.melvilor.dmbonus.user.feedback.databinding.UserFeedbackBinding
import ru.melvilor.dmbonus.zoo.R

internal class DialogBindingFactory : (View) -> UserFeedbackBinding {
    override fun invoke(view: View): UserFeedbackBinding {
        // findChildViewById searches below the given root, not the root itself. A missing view
        // throws a NullPointerException whose message carries the full resource name from
        // getResourceName.
        val buttonClosingView = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.user_feedback_dialog_bottom_bar_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.user_feedback_dialog_bottom_bar_button)))

        val closingView = ViewBindings.findChildViewById<ButtonClosingItemView>(view, R.id.user_feedback_dialog_closing_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.user_feedback_dialog_closing_view)))

        // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException.
        val rootView = view as ConstraintLayout

        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.user_feedback_dialog_view_pager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.user_feedback_dialog_view_pager)))

        // Arguments are positional, so their order must match the binding constructor's
        // parameters, with the root first.
        return UserFeedbackBinding(
            rootView,
            buttonClosingView,
            closingView,
            viewPager,
        )
    }
}
