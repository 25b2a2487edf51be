/*
 * Shows details for one kind of A/B config content, chosen by a Parcelable argument. onCreate
 * passes the whole argument bundle to the view model's start. onCreateView then creates a
 * ComposeView, and onViewCreated reads the content type and sets SigmaUnleashDetailsContent with
 * it and the view model. If there are no arguments, neither step happens.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.nav.model.debugmenu.AbDetailsContentType

class SigmaUnleashDetailsFragment : BaseFragment() {

    private val viewModel: SigmaUnleashDetailsViewModel by viewModels()

    private var composeView: ComposeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            viewModel.start(args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
            .also {
                composeView = it
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            val type = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("AB_CONFIG_CONTENT_TYPE", AbDetailsContentType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<android.os.Parcelable>("AB_CONFIG_CONTENT_TYPE") as? AbDetailsContentType
            }
            type?.let { contentType ->
                composeView?.setContent {
                    SigmaUnleashDetailsContent(
                        contentType,
                        viewModel
                    )
                }
                // Sits inside the null checks, so super.onViewCreated runs only when a content
                // type was read.
                super.onViewCreated(view, savedInstanceState)
            }
        }
    }

}
