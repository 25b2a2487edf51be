/*
 * A bottom sheet that shows its own layout inside a shared host sheet and keeps an email text
 * field and a large button in step with two state flows from its view model. In onViewCreated it
 * sets the title, pads the bottom container and button for window insets, hides the drag handle
 * and shows the close button. It then finds the two views and starts one coroutine per flow on the
 * view's lifecycle, each binding every non-null state it receives. The view references are set in
 * onViewCreated and cleared in onDestroyView.
 */
package ru.melvilor.dmbonus.legacy.presentation.deepdiscount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.BasePresentationBottomSheetHost
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountEndedBottomSheet : BasePresentationBottomSheetHost() {

    /**
     * Nullable because they are set in onViewCreated and cleared in onDestroyView; the collectors
     * use safe calls, so a state arriving with no view is not bound.
     */
    var emailField: TextFieldItemView? = null
    var bigButton: BigButtItemView? = null

    /**
     * Drops the view references taken in onViewCreated so the fragment no longer holds them once
     * its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emailField = null
        bigButton = null
    }


    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DeepDiscountEndedBottomSheet

    /**
     * Created by the fragment's viewModels delegate, so the same instance is kept across view
     * recreations of this fragment.
     */
    private val deepDiscountViewModel by viewModels<DeepDiscountEndedBottomSheetViewModel>()
    val viewModel: BaseViewModel
        get() = deepDiscountViewModel

    override val extraLayoutRes: Int
        get() = R.layout.deep_discount_ended_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.deep_discount_take_moment))
        bottomContainer?.applyInsetsPadding()
        bottomButton?.applyInsetsPadding()
        dragger?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.deep_discount_ended_bottom_sheet_text).run {
            // Both views are looked up before the collectors are launched, because the collectors
            // bind through these fields.
            emailField = view.findViewById(R.id.deep_discount_ended_bottom_sheet_email)
            bigButton = view.findViewById(R.id.deep_discount_ended_bottom_sheet_button)

            val model = deepDiscountViewModel
            val emailFieldFlow = model.emailField
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it when the view is started again; a StateFlow then re-emits its latest value, so
            // the views are bound again.
            val state = Lifecycle.State.STARTED

            // Field and button states are collected only while the view is at least started
            val emailOwner = viewLifecycleOwner
            emailOwner.lifecycleScope.launch {
                emailOwner.repeatOnLifecycle(state) {
                    // Null is the flow's starting value before the view model builds a state, so
                    // it is skipped.
                    emailFieldFlow.collect { fieldState ->
                        fieldState?.let { emailField?.bindState(it) }
                    }
                }
            }
            // Each flow needs its own launch because collect on a StateFlow never returns, so a
            // second collect in the same block would never start.
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(state) {
                    model.buttonFlow.collect { buttonState ->
                        buttonState?.let { bigButton?.bindState(it) }
                    }
                }
            }
        }

    }

    /**
     * Fixed values: the sheet is always reported as expanded and never as full height.
     */
    val isExpanded: Boolean
        get() = true

    val isFullHeight: Boolean
        get() = false

}
