/*
 * Shows a size-selection dialog driven by its view model's flows, and passes close and submit taps
 * back to it. On start it hands the fragment arguments to viewModel.start. Once the view exists,
 * it subscribes to four flows through watchFromStarted: selector state, delete hint, title and
 * button state. Each binding update therefore runs only while the view lifecycle is at least
 * STARTED.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as DSR

class SizeSelectionFragment : SizeSelectionDialogBase() {

    override val screenName = Analytics.ScreenName.SizeSelection

    override val viewModel by viewModels<SizeSelectionViewModel>()

    override val contentLayoutId = R.layout.size_selection_view
    private val binding by viewBindingLazy(SizeSelectionBindingFactory())

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the dialog calls start again with the same
        // arguments. When arguments are null, nothing is called.
        arguments?.let { viewModel.start(it) }
    }

    // Collects the flow while the view lifecycle is at least STARTED
    private inline fun <T> Flow<T>.watchFromStarted(crossinline action: (T) -> Unit) {
        // The view lifecycle is used, not the fragment's, so collection ends when the view is
        // destroyed. This also means the method must be called from onViewCreated or later,
        // because viewLifecycleOwner throws before a view exists.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Below STARTED the collection is cancelled, and it is relaunched when the view
            // returns to STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.setOnClickListener { viewModel.handleCloseClick() }

        viewModel.run {
            // A null selector state is skipped, so the last bound state stays on screen.
            sizeSelectorStateFlow.watchFromStarted { state ->
                state?.let(binding.sizeSelectorView::bindState)
            }

            deleteHintFlow.watchFromStarted { state ->
                binding.subtitleView.setTextOrGone(state)
            }

            titleFlow.watchFromStarted { title ->
                val titleView = binding.titleView
                titleView.setText(title)
                titleView.visibility = if (title != null) View.VISIBLE else View.GONE
            }

            buttonStateFlow.watchFromStarted {
                // If isProductSubscription is true, the button gets the check icon and
                // subscription text, whatever isDeletion is. If it is null, isDeletion decides:
                // true gives delete text with a trash icon, false gives select text with no icon.
                val (icon, explicitText) = when (it.isProductSubscription) {
                    true -> ImageValue.Res(DSR.drawable.ic_24_check) to R.string.product_availability_notification_product_page_button_text_subscription
                    false -> ImageValue.Res(DSR.drawable.ic_24_bell) to R.string.product_availability_notification_product_page_button_text_no_subscription
                    null -> null to null
                }
                binding.buttonView.bindState(
                    ButtonItem.State(
                        "button",
                        isEnabled = it.isEnabled,
                        isLoading = it.isLoading,
                        size = ButtonItem.Size.Medium(),
                        fill = ButtonItem.Fill.PRIMARY,
                        kind = ButtonItem.Kind.MAIN,
                        text = requireContext().getString(
                            explicitText
                                ?: if (it.isDeletion) R.string.delete else R.string.select
                        ),
                        leadingIcon = icon ?: if (it.isDeletion) ImageValue.Res(DSR.drawable.ic_24_trash) else null,
                        onClick = viewModel::handleSubmitClick,
                        width = ViewDimension.MatchParent
                    )
                )
            }
        }
    }
}
