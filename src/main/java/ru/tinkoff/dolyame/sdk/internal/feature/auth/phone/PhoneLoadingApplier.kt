package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.view.View

internal class PhoneLoadingApplier(private val fragment: PhoneFragment) {
    operator fun invoke(value: Boolean) {
        val button = fragment.viewBinding.buttonContinue
        button.loading = value
        // Blocks repeat taps while loading; isEnabled stays tied to input validation.
        button.isClickable = !value
        button.invalidate()
        button.updateProgress()
        val overlay = fragment.viewBinding.overlay
        overlay.visibility = if (value) View.VISIBLE else View.GONE
    }
}
