/*
 * Shows the promo code entry dialog. onCreate starts the view model from the arguments.
 * onViewCreated binds the input, the apply button and the delete control, hides the base dialog
 * chrome and observes three LiveData streams. The applied/not-applied state decides which of the
 * apply button and the delete control is visible, and the input and button states are bound as
 * they arrive. The keyboard opens on resume only while nothing is applied and closes on stop.
 * Dismissing the dialog tells the view model through hide.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput

import ru.melvilor.dmbonus.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import javax.inject.Inject
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

class PromocodeInputFragment : Hilt_PromocodeInputFragment() {

    override val extraLayoutRes: Int = R.layout.fragment_basket_promo_code_input

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromocodeInput

    val viewModel: PromocodeInputViewModel by viewModels()

    private lateinit var input: InputItemView
    private lateinit var inputTitle: TextView
    private lateinit var applyPromocode: BigButtItemView
    private lateinit var deletePromocode: View

    @Inject lateinit var nav: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so it runs once per fragment creation and
        // not each time the view is rebuilt.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.hide()
    }

    override fun onResume() {
        super.onResume()
        // Compares with NOT_APPLIED directly, so a null state value does not open the keyboard
        // here, while the state observer below treats null like NOT_APPLIED.
        if (viewModel.state.value == PromocodeInputViewModel.State.NOT_APPLIED) KeyboardUtils.showKeyboard(this)
    }

    override fun onStop() {
        super.onStop()
        // Hiding on stop keeps the keyboard from staying up once the dialog is no longer visible.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        input = view.findViewById(R.id.basket_promo_code_input)
        inputTitle = view.findViewById(R.id.basket_promo_code_input_title)
        applyPromocode = view.findViewById(R.id.basket_promo_code_apply)

        // The ?. calls skip any of these base-class views that are null.
        titleView?.visibility = View.GONE
        titleBar?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE

        deletePromocode = view.findViewById(R.id.basket_promo_code_delete)
        ViewUtils.setOnClick(deletePromocode) {
            viewModel.deletePromocode()
        }

        viewModel.inputState.observe(viewLifecycleOwner) { state: InputItem.State ->
            input.bindState(state)
        }
        // Exactly one of the delete control and the apply button is visible after each state, with
        // null handled as not applied.
        viewModel.state.observe(viewLifecycleOwner) { state: PromocodeInputViewModel.State? ->
            when (state) {
                null, PromocodeInputViewModel.State.NOT_APPLIED -> {
                    deletePromocode.visibility = View.GONE
                    applyPromocode.visibility = View.VISIBLE
                }
                PromocodeInputViewModel.State.APPLIED -> {
                    deletePromocode.visibility = View.VISIBLE
                    applyPromocode.visibility = View.GONE
                }
            }
        }
        viewModel.buttonState.observe(viewLifecycleOwner) { state: BigButtItem.State ->
            applyPromocode.bindState(state)
        }
    }
}
