/*
 * Builds an OnboardingBinding from an inflated root view by finding its five required children by
 * id and casting each to its widget type. Lookups run in a fixed order and stop at the first
 * absent view. In that case the shared id variable names the missing view in the thrown
 * NullPointerException. The root itself must be a ConstraintLayout. As a function type, an
 * instance fits wherever a (View) -> OnboardingBinding is expected.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.image.ImageItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.databinding.OnboardingBinding

internal class OnboardingBindingFactory : (View) -> OnboardingBinding {

    // Looks up every required child view; the id of the first missing one is reported.
    override fun invoke(view: View): OnboardingBinding {
        // This cast throws ClassCastException if the root is any other view type.
        val layout = view as ConstraintLayout
        // id is overwritten just before each lookup, so when a lookup returns null it still holds
        // that view's id. For example, if action and background exist but close does not, the
        // message names zoo_onboardingindm_close.
        var id = R.id.zoo_onboardingindm_action
        // A view found under the id but of another type makes the nullable cast throw
        // ClassCastException rather than yield null.
        val action = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ButtonItemView?
        if (action != null) {
            id = R.id.zoo_onboardingindm_background
            val background = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageItemView?
            if (background != null) {
                id = R.id.zoo_onboardingindm_close
                val close = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?
                if (close != null) {
                    id = R.id.zoo_onboardingindm_description
                    val description = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as DmTextView?
                    if (description != null) {
                        id = R.id.zoo_onboardingindm_request
                        val request = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as BigProgressErrorView?
                        if (request != null) {
                            return OnboardingBinding(layout, action, background, close, description, request)
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, since success returns early.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
