/*
 * Asks the fragment's coordinator to call support when the error screen's primary button is
 * clicked.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.error

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class CallSupportClickListener(
    private val fragment: ErrorAuthFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Runs in the view lifecycle scope, so the call is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.coordinator.callSupport("error_auth_screen")
        }
    }
}
