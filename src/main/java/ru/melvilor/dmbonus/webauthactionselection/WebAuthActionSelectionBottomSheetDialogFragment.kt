/*
 * A bottom-sheet dialog that renders three view-model state streams into a header, a description
 * and a pair of buttons. onViewCreated starts one coroutine per stream in the view lifecycle
 * scope, and each coroutine rebinds its views on every emission. The views come from a
 * hand-written binder that looks up four children by ID and throws, naming the resource, when any
 * of them is absent.
 */
package ru.melvilor.dmbonus.webauthactionselection

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.webauthactionselection.databinding.WebAuthActionSelectionBinding
import ru.melvilor.dmbonus.zoo.R

class WebAuthActionSelectionBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment() {

    override val screenName = Analytics.ScreenName.WebAuthActionSelection
    override val contentLayoutId: Int = R.layout.dialog_web_auth_action_selection

    /**
     * Scoped to this fragment by viewModels, so the same instance survives configuration changes
     * while the fragment lives.
     */
    override val viewModel by viewModels<WebAuthActionSelectionViewModel>()

    /**
     * Produced by ViewBinder and read only inside the collectors, which start after the view
     * exists.
     */
    private val binding by viewBinding(ViewBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state is collected only while the view is at least started
        val headerState = viewModel.headerState
        val headerOwner = viewLifecycleOwner
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so the
        // binding is never touched after onDestroyView.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerState.collect { binding.webAuthActionSelectionHeader.bindState(it) }
            }
        }

        val descriptionOwner = viewLifecycleOwner
        descriptionOwner.lifecycleScope.launch {
            descriptionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.descriptionState.collect { binding.webAuthActionSelectionDescription.bindState(it) }
            }
        }

        val buttonsOwner = viewLifecycleOwner
        buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The buttons state destructures into success first and cancel second, and each
                // part is bound to its own button.
                viewModel.buttonsState.collect { (success, cancel) ->
                    binding.webAuthActionSelectionSuccess.bindState(success)
                    binding.webAuthActionSelectionCancel.bindState(cancel)
                }
            }
        }
    }

    /**
     * Looks up children in the order cancel, description, header, success and stops at the first
     * missing one.
     */
    private object ViewBinder : (View) -> WebAuthActionSelectionBinding {
        override fun invoke(view: View): WebAuthActionSelectionBinding {
            // id always holds the ID searched last, so the error after the nested checks names the
            // view that was missing.
            var id = R.id.web_auth_action_selection_cancel
            val cancel = ViewBindings.findChildViewById<ButtonItemView>(view, id)
            if (cancel != null) {
                // An unchecked cast: a root that is not a LinearLayout throws ClassCastException
                // before the remaining lookups.
                val root = view as LinearLayout
                id = R.id.web_auth_action_selection_description
                val description = ViewBindings.findChildViewById<DmTextItemView>(view, id)
                if (description != null) {
                    id = R.id.web_auth_action_selection_header
                    val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
                    if (header != null) {
                        id = R.id.web_auth_action_selection_success
                        val success = ViewBindings.findChildViewById<ButtonItemView>(view, id)
                        if (success != null) {
                            return WebAuthActionSelectionBinding(root, cancel, description, header, success)
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName converts the stored ID
            // into a readable resource name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
