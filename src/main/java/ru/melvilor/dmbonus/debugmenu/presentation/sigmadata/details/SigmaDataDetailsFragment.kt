/*
 * Shows the details of an experiment in a full-screen Compose view. The view model is started from
 * the fragment arguments in onCreate. In onViewCreated, the content type is read from the same
 * arguments and drives what is rendered, and the root padding is adjusted for system insets.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset

/**
 * Extends DetailsFragmentBase. Its onViewCreated is reached only when a content type is present.
 */
class SigmaDataDetailsFragment : DetailsFragmentBase() {

    /**
     * Scoped to this fragment and retained across configuration changes.
     */
    private val viewModel: SigmaDetailsViewModel by viewModels()

    private var composeView: ComposeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs whenever the fragment is created, including after recreation, against the
        // same retained view model. Without arguments it is skipped.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is kept so onViewCreated can set its content.
        return ComposeView(requireContext()).also {
            composeView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // The type is read under the key "AB_CONFIG_CONTENT_TYPE". If the arguments or the
            // type are missing, the method returns here. No content is set and the base
            // onViewCreated does not run.
            BundleCompat.getParcelable(
                it,
                "AB_CONFIG_CONTENT_TYPE",
                AbDetailsContentType::class.java
            )
        }?.also { type ->
            composeView?.setContent {
                SigmaDetailsContent(type, viewModel)
            }
            val safeTopInset = view.getSafeTopInset()
            val safeBottomInset = view.getNavigationBarBottomInset()
            // Side padding is kept. The top gets the safe inset and the bottom gets the navigation
            // bar inset.
            view.setPadding(
                view.paddingLeft,
                safeTopInset,
                view.paddingRight,
                safeBottomInset
            )
        } ?: return

        super.onViewCreated(view, savedInstanceState)
    }
}
