/*
 * Builds the phone screen's view binding from an inflated root by finding its continue button,
 * overlay and phone input among the root's children. BINDER is one shared instance, which works
 * because the function keeps no state.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.view.View
import android.widget.FrameLayout
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentPhoneBinding
import ru.tinkoff.dolyame.sdk.ui.common.DolyameLoadingButton
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.DolyameSmartInputLayout

internal class PhoneBindingFunction : (View) -> DolyameFragmentPhoneBinding {
    override fun invoke(view: View): DolyameFragmentPhoneBinding {
        // A missing view throws NullPointerException with its id's resource name, so a layout that
        // lacks one fails at bind time, not at first use.
        val button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_continue) as DolyameLoadingButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.button_continue)
            )
        val overlay = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.overlay) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.overlay)
            )
        val smartInput = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sil_phone_number) as DolyameSmartInputLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sil_phone_number)
            )
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return DolyameFragmentPhoneBinding((view as FrameLayout), button, overlay, smartInput)
    }

    companion object {
        val BINDER = PhoneBindingFunction()
    }
}
