/*
 * Shows an order action bottom sheet whose content comes from OrderActionBottomSheetViewModel. The
 * view model is started in onCreate. Once the view exists, its uiState is collected while the view
 * lifecycle is at least STARTED. Each non-null state is written into views bound lazily from
 * fragment_order_action: title, order number, stroked number, last title part, description, the
 * button state and the close icon's action.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailActionsBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class OrderActionBottomSheet : OrderActionBottomSheetBase() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this fragment and survives
     * configuration changes.
     */
    override val viewModel: OrderActionBottomSheetViewModel by viewModels()

    override val contentLayoutId = R.layout.fragment_order_action

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.TermsOfUseBottomSheet

    // Binds the views of fragment_order_action, failing with the id of the first missing view
    private val viewBinding by viewBindingLazy {
        // missingId is set just before each lookup. After any null result, control falls out of
        // the nested ifs with that view's id still held, and it is used for the error message.
        var missingId = R.id.order_action_button
        val button = ViewBindings.findChildViewById<ButtonItemView>(it, missingId)
        if (button != null) {
            missingId = R.id.order_action_description
            val description = ViewBindings.findChildViewById<DmTextView>(it, missingId)
            if (description != null) {
                missingId = R.id.order_action_title
                val title = ViewBindings.findChildViewById<DmTextView>(it, missingId)
                if (title != null) {
                    missingId = R.id.order_action_title_last_part
                    val titleLastPart = ViewBindings.findChildViewById<DmTextView>(it, missingId)
                    if (titleLastPart != null) {
                        missingId = R.id.order_action_title_number
                        val titleNumber = ViewBindings.findChildViewById<DmTextView>(it, missingId)
                        if (titleNumber != null) {
                            missingId = R.id.order_action_title_number_stroked
                            val titleNumberStroked = ViewBindings.findChildViewById<DmTextView>(it, missingId)
                            if (titleNumberStroked != null) {
                                missingId = R.id.order_close_button
                                val closeButton = ViewBindings.findChildViewById<ImageView>(it, missingId)
                                if (closeButton != null) {
                                    // Reached only when all seven views are found. The root is
                                    // cast to ConstraintLayout, which throws ClassCastException if
                                    // the layout root is another type.
                                    return@viewBindingLazy OrderDetailActionsBinding(
                                        it as ConstraintLayout,
                                        button,
                                        description,
                                        title,
                                        titleLastPart,
                                        titleNumber,
                                        titleNumberStroked,
                                        closeButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        val resourceName = it.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so recreating only the view, for example
        // when returning from the back stack, does not start the view model again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collector when the view lifecycle drops below STARTED
            // and launches it again on return. Updates are therefore never applied to a stopped or
            // destroyed view.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped, so the views keep whatever the last non-null state
                // set.
                uiState.collect { state ->
                    state ?: return@collect
                    viewBinding.apply {
                        secondTextView.text = state.title
                        fourthTextView.setTextOrHide(state.orderNumber)
                        fifthTextView.setTextOrHide(state.orderNumberStroked)
                        thirdTextView.setTextOrHide(state.titleLastPart)
                        firstTextView.setTextOrHide(state.description)
                        button.bindState(state.buttonState)
                        // The click action is set again on every emission, so the close icon calls
                        // the onCloseButtonAction of the newest state.
                        iconView.setClickAction { state.onCloseButtonAction() }
                    }
                }
            }
        }

    }

}
