/*
 * Drives an order-status screen made of a title, a toolbar, a phone input and a button, all fed
 * from OrderStatusViewModel. onViewCreated registers a keyboard listener, starts the view model
 * from the fragment arguments, hides the keyboard, looks up the views and then subscribes to four
 * view-model state streams. Each stream pushes its non-null state into one view. Lookup must come
 * before subscribing, because the observers write into the lateinit view fields.
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.KeyboardObserver
import ru.melvilor.dmbonus.utils.LiveDataExtensions
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class OrdersStatusFragment : Hilt_OrdersStatusFragment() {

    override val viewModel: OrderStatusViewModel by viewModels()

    /**
     * Both callbacks do nothing; the object exists only to be registered with KeyboardObserver in
     * onViewCreated.
     */
    private val keyboardObserver = object : KeyboardObserver.KeyboardListener {
        override fun onKeyboardOpened(height: Int) { // no-op
        }

        override fun onKeyboardClosed() { // no-op
        }
    }

    override val layoutId: Int?
        get() = R.layout.fragment_order_status

    lateinit var appBar: AppBarLayout

    lateinit var title: TextView

    lateinit var toolbar: DmToolbarView

    lateinit var inputItemView: InputItemView

    lateinit var button: BigButtItemView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardObserver.addListener(keyboardObserver)

        // With no arguments the view model is never started, and only the observers below are set
        // up.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }

        KeyboardUtils.hideKeyboard(this)
        // Must run before observeData: the observers bind into these lateinit fields, and reading
        // one before it is assigned throws UninitializedPropertyAccessException.
        initViews(view)
        observeData()
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.OrderStatus

    override val defaultWindowBackground: Int = R.color.colorWhite

    private fun initViews(mainView: View) {
        appBar = mainView.findViewById(R.id.order_status_fragment_appbar_layout)
        title = mainView.findViewById(R.id.order_status_fragment_title)
        toolbar = mainView.findViewById(R.id.order_status_fragment_toolbar)
        button = mainView.findViewById(R.id.order_status_fragment_save_button)
        inputItemView = mainView.findViewById(R.id.order_status_phone_input)
    }

    /**
     * Null states are skipped on every stream, so a view keeps its last bound state until a
     * non-null value arrives; the title string goes straight into the TextView.
     */
    @SuppressLint("SetTextI18n")
    private fun observeData() {
        with(viewModel) {
            LiveDataExtensions.observe(this@OrdersStatusFragment, getPhoneInputState()) { state ->
                state?.let { inputItemView.bindState(it) }
            }

            LiveDataExtensions.observe(this@OrdersStatusFragment, getToolbarState()) { state ->
                state?.let { toolbar.bindState(it) }
            }

            LiveDataExtensions.observe(this@OrdersStatusFragment, getFindButtonState()) { state ->
                state?.let { button.bindState(it) }
            }

            LiveDataExtensions.observe(this@OrdersStatusFragment, getTitleState()) { state ->
                state?.let { title.text = it }
            }
        }
    }
}
