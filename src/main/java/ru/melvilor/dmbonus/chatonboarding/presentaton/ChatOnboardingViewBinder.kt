/*
 * Binds an inflated onboarding view to ChatOnboardingLayoutBinding by hand, as a plain
 * View-to-binding function, casting the root to ConstraintLayout and finding the three message
 * text views and the logo animation among its children by id.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import ru.melvilor.dmbonus.chatonboarding.databinding.ChatOnboardingLayoutBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ChatOnboardingViewBinder : (View) -> ChatOnboardingLayoutBinding {
    override fun invoke(view: View): ChatOnboardingLayoutBinding {
        // Arguments go in the binding constructor's order: root, first message, logo, second
        // message, third message. A missing child throws NullPointerException naming the resource,
        // and a root that is not a ConstraintLayout throws ClassCastException.
        return ChatOnboardingLayoutBinding(
            view as ConstraintLayout,
            ViewBindings.findChildViewById(view, R.id.first_message) as DmTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.first_message)}"),
            ViewBindings.findChildViewById(view, R.id.logo_img) as LottieAnimationView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.logo_img)}"),
            ViewBindings.findChildViewById(view, R.id.second_message) as DmTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.second_message)}"),
            ViewBindings.findChildViewById(view, R.id.third_message) as DmTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.third_message)}")
        )
    }

}
