/*
 * Hosts the chooser screen in a fragment whose entire view is a ComposeView, created in
 * onCreateView and kept in a field. onViewCreated sets the Compose content with the
 * fragment-scoped view model, pads the view for top and bottom insets, and then calls the base
 * implementation.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset

class SigmaChooserFragment : ChooserFragmentBase() {

    private val viewModel by viewModels<SigmaDataChooserViewModel>()
    /**
     * Nullable because it exists only after onCreateView; it is the same object that onViewCreated
     * receives as view.
     */
    private var composeView: ComposeView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            composeView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView?.setContent {
            ChooserScreen(viewModel)
        }

        // Left and right padding are kept, while top and bottom padding are replaced by values
        // from the view's inset helpers.
        view.setPadding(
            view.paddingLeft,
            view.getSafeTopInset(),
            view.paddingRight,
            view.getNavigationBarBottomInset()
        )

        super.onViewCreated(view, savedInstanceState)
    }
}
