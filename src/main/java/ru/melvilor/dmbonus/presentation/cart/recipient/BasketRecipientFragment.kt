/*
 * Collects recipient details for the basket: the name, phone and email inputs, the mailing switch,
 * the toolbar and two continue buttons are redrawn from the view model's LiveData states. A
 * keyboard listener swaps the continue holder for a second continue button while the soft keyboard
 * is open. App bar scrolling drives a fade between the toolbar title and the large title. Views
 * are looked up before any observer or listener that touches them is set up, and the keyboard
 * listener is released in onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.cart.recipient

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.settingswitchitem.SettingsSwitchItemView
import ru.melvilor.dmbonus.zoo.R
import utils.KeyboardObserver
import ru.melvilor.dmbonus.utils.ViewUtils

class BasketRecipientFragment : Hilt_BasketRecipientFragment() {

    override val viewModel: BasketRecipientViewModel by viewModels()

    override fun getLayoutId(): Int? = R.layout.fragment_basket_recipient

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BasketRecipient

    private lateinit var nextHolder: FrameLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: DmToolbarView
    private lateinit var name: InputItemView
    private lateinit var phone: InputItemView
    private lateinit var email: InputItemView
    private lateinit var mailing: SettingsSwitchItemView
    private lateinit var next: BigButtItemView
    private lateinit var next2: BigButtItemView
    private lateinit var warning: TextView
    private lateinit var title: TextView

    /**
     * With a vertical offset of half the collapse distance, offset is 0.5: the toolbar title alpha
     * becomes 0.5, the large title alpha becomes 0 because 1.5 is capped at 1, and the scale
     * becomes 0.75. The large title is fully transparent at one third of the distance, and its
     * scale stops at 0.5.
     */
    private fun handleToolbar(verticalOffset: Int) {
        // Collapse progress from 0 to 1 over the collapse distance
        val offset = Math.min(Math.abs(verticalOffset.toFloat()) / ViewUtils.collapseDistance, 1f)

        toolbar.titleHolder.alpha = offset
        title.alpha = 1 - ((offset * 3).coerceAtMost(1f))
        val scale = 1 - offset / 2
        title.scaleX = scale
        title.scaleY = scale
    }

    /**
     * This listener writes to lateinit views, so it must only receive events between registration
     * after findViewById and unregistration in onDestroyView.
     */
    private val keyboardController = object : KeyboardObserver.KeyboardListener {

        override fun onKeyboardOpened(keyBoardSize: Int) {

            nextHolder.visibility = View.GONE
            next2.visibility = View.VISIBLE
        }

        override fun onKeyboardClosed() {

            nextHolder.visibility = View.VISIBLE
            next2.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextHolder = view.findViewById(R.id.basket_recipient_next_holder)
        appBar = view.findViewById(R.id.basket_recipient_appbar_layout)
        toolbar = view.findViewById(R.id.basket_recipient_toolbar)
        name = view.findViewById(R.id.basket_recipient_name)
        phone = view.findViewById(R.id.basket_recipient_phone)
        email = view.findViewById(R.id.basket_recipient_email)
        mailing = view.findViewById(R.id.basket_recipient_switch_mailing)
        next = view.findViewById(R.id.basket_recipient_continue)
        next2 = view.findViewById(R.id.basket_recipient_continue2)
        warning = view.findViewById(R.id.basket_recipient_warning)
        title = view.findViewById(R.id.basket_recipient_title)

        // The second button starts hidden so that only the holder's button shows until the
        // keyboard opens.
        next2.visibility = View.GONE

        warning.setOnClickListener { viewModel.gotoDmRules() }

        KeyboardObserver.register(keyboardController)

        // Both continue buttons get the same state, so whichever one is visible looks and acts the
        // same. Null values are skipped.
        viewModel.nextState.observe(viewLifecycleOwner) {

            it?.let {

                next.bindState(it)
                next2.bindState(it)
            }
        }
        viewModel.toolbarState.observe(viewLifecycleOwner) { it?.let { toolbar.bindState(it) } }
        // Any non-null value hides the keyboard. The value's content is not read.
        viewModel.keyboardState.observe(viewLifecycleOwner) { it?.let { KeyboardUtils.hideKeyboard(this) } }
        viewModel.nameInputState.observe(viewLifecycleOwner) { it?.let { name.bindState(it) } }
        viewModel.phoneInputState.observe(viewLifecycleOwner) { it?.let { phone.bindState(it) } }
        viewModel.emailInputState.observe(viewLifecycleOwner) { it?.let { email.bindState(it) } }
        viewModel.mailingSwitchState.observe(viewLifecycleOwner) { it?.let { mailing.bindState(it) } }

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar, verticalOffset ->

            handleToolbar(verticalOffset)
        })

        // The view model is started only after every observer is attached, and only when arguments
        // exist.
        arguments?.let { viewModel.start(it, savedInstanceState) }
    }

    override fun onDestroyView() {

        // The listener is removed before the views go, so a later keyboard event cannot reach
        // views from a destroyed layout.
        KeyboardObserver.unregister(keyboardController)
        KeyboardUtils.hideKeyboard(this)

        super.onDestroyView()
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite
}
