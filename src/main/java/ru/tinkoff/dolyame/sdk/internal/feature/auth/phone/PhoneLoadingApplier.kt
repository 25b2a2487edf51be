/*
 * Mirrors the loading flag on the phone screen: the continue button shows its loader and stops
 * taking clicks, and the overlay is shown only while loading.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.view.View

internal class PhoneLoadingApplier(private val fragment: PhoneFragment) {
    operator fun invoke(value: Boolean) {
        val button = fragment.binding.buttonContinue
        button.isLoading = value
        button.isClickable = !value
        button.invalidate()
        button.updateLoaderVisibility()
        val overlay = fragment.binding.overlay
        overlay.visibility = if (value) View.VISIBLE else View.GONE
    }
}
