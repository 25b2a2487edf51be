/*
 * Dialog fragment that supplies its extra layout and analytics screen name to the base class.
 * After the base view setup, it pads the optional title bar and bottom container by the window
 * insets.
 */
package ru.melvilor.dmbonus.presentation.expressconditions

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.applyInsetsPadding

class ExpressConditionsDialogFragment : Hilt_ExpressConditionsDialogFragment() {

    val viewModel: ExpressConditionsDialogViewModel by viewModels()
    override val extraLayoutRes: Int = R.layout.dialog_express_conditions
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ExpressConditionsDialog

    /**
     * Returns a constant true whatever the fragment's state.
     */
    fun isExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // titleBar and bottomContainer are nullable, so either one is skipped when it is absent.
        titleBar?.applyInsetsPadding()
        bottomContainer?.applyInsetsPadding()
    }
}
