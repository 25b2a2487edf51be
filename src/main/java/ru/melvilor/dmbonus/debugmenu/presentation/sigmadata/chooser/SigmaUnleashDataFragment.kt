/*
 * Shows the Sigma and Unleash data chooser as a Compose screen inside a fragment. onCreateView
 * builds a bare ComposeView and keeps a reference to it. onViewCreated then sets
 * SigmaUnleashDataScreen on it, bound to the fragment's view model, so content is set only after
 * the view exists.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

class SigmaUnleashDataFragment : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: SigmaUnleashDataViewModel by viewModels()

    private var composeView: ComposeView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
            .also {
                composeView = it
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView?.setContent {
            SigmaUnleashDataScreen(viewModel)
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
