/*
 * Binds an inflated view to the generated WebView layout binding, as a function object for the
 * viewBinding delegate.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import android.view.View
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentWebviewBinding

internal object WebviewBindingFunction : (View) -> DolyameFragmentWebviewBinding {
    override fun invoke(view: View): DolyameFragmentWebviewBinding {
        return DolyameFragmentWebviewBinding.bind(view)
    }
}
