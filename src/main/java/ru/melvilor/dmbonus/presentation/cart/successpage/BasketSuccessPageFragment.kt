/*
 * Shows the order-success screen after checkout and binds each of its sections to state from
 * BasketSuccessPageViewModel. Views are looked up once in useView, then onViewCreated subscribes
 * to LiveData and flows whose values pass through the private bind helpers. Most helpers hide
 * their section when the state is null. onCreate hands the fragment arguments to the view model.
 * onStart starts it and card-payment observation, and onStop undoes the status bar colour and that
 * observation. A finished native payment reloads the order through onPayExecuted.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.melvilor.dmbonus.utils.ContextColors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.presentation.orders.orderpay.OrderNativePayDialogListener
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemView
import ru.melvilor.dmbonus.ui.basketorderinfo.BasketOrderInfoCardItemView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.notification.NotificationItem
import ru.melvilor.dmbonus.ui.notification.NotificationItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

/**
 * Every lateinit view below must be assigned in useView before any observer callback runs, or
 * reading it throws UninitializedPropertyAccessException.
 */
class BasketSuccessPageFragment : Hilt_BasketSuccessPageFragment(), OrderNativePayDialogListener {

    private lateinit var authorizeButtonView: NotificationItemView
    private lateinit var basketGiftItemView: BasketGiftItemView
    private lateinit var container: ViewGroup
    private lateinit var enableNotificationsSwitch: SwitchItemView
    private lateinit var orderInfoCard: BasketOrderInfoCardItemView
    private lateinit var progress: BigProgressErrorView
    private lateinit var remainingGoods: GoodsShortItemView
    private lateinit var remainingGoodsContainer: ViewGroup
    private lateinit var remainingGoodsOrderButton: BigButtItemView
    private lateinit var remainingGoodsTitle: TextView
    private lateinit var suggestToMainButton: BigButtItemView
    private lateinit var suggestToMainButtonContainer: FrameLayout

    override val viewModel: BasketSuccessPageViewModel by viewModels()

    override val layoutId: Int?
        get() = R.layout.basket_success_page_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSuccessPageFragment

    override val defaultWindowBackground: Int
        get() = R.color.colorSqueeze

    /**
     * Each id must exist in basket_success_page_fragment with a matching view type, since
     * findViewById's result is assigned straight to the typed fields.
     */
    override fun useView(view: View, savedInstanceState: Bundle?) {
        progress = view.findViewById(R.id.success_page_progress)
        container = view.findViewById(R.id.success_page_container)
        remainingGoodsContainer = view.findViewById(R.id.success_page_remaining_goods_container)
        remainingGoodsOrderButton = view.findViewById(R.id.success_page_remaining_goods_order_button)
        remainingGoods = view.findViewById(R.id.success_page_remaining_goods)
        remainingGoodsTitle = view.findViewById(R.id.success_page_remaining_goods_title)
        basketGiftItemView = view.findViewById(R.id.basket_gift_item)
        enableNotificationsSwitch = view.findViewById(R.id.basket_success_page_enable_notifications_switch)
        authorizeButtonView = view.findViewById(R.id.basket_success_page_authorize_button)
        suggestToMainButton = view.findViewById(R.id.success_page_suggest_go_to_main_button)
        suggestToMainButtonContainer = view.findViewById(R.id.success_page_suggest_go_to_main_container)
        orderInfoCard = view.findViewById(R.id.success_page_order_info_card)
    }

    /**
     * A null button hides the authorize item, and a non-null one shows it and binds that state.
     */
    private fun bindAuthorizeButton(button: NotificationItem.State.Button?) {
        authorizeButtonView.isVisible = button != null
        if (button != null) {
            authorizeButtonView.bindState(button)
        }
    }

    private fun bindEnableNotificationsSwitch(state: SwitchItem.State?) {
        enableNotificationsSwitch.isVisible = state != null
        if (state != null) {
            enableNotificationsSwitch.bindState(state)
        }
    }

    /**
     * Unlike the other helpers, null neither hides the button nor clears it, so the last bound
     * state stays on screen.
     */
    private fun bindRemainingGoodsOrderButton(state: BigButtItem.State?) {
        if (state != null) {
            remainingGoodsOrderButton.bindState(state)
        }
    }

    private fun bindRemainingGoodsState(pair: Pair<String, GoodsShortItem.State>?) {
        setOrderRemainingGoods(pair)
    }

    /**
     * The same RequestState drives both the progress or error display and its semi-transparent
     * look.
     */
    private fun bindRequestState(requestState: RequestState) {
        progress.bindState(requestState)
        progress.makeSemiAlpha(requestState)
    }

    private fun bindBasketGiftItem(state: BasketGiftItem.State?) {
        basketGiftItemView.isVisible = state != null
        if (state != null) {
            basketGiftItemView.bindState(state)
        }
    }

    /**
     * Null hides the whole remaining-goods block with GONE, so it takes no layout space. Otherwise
     * first is the title text and second the goods state, both bound before the block is made
     * visible.
     */
    private fun setOrderRemainingGoods(orderRemainingGoodsState: Pair<String, GoodsShortItem.State>?) {
        if (orderRemainingGoodsState == null) {
            remainingGoodsContainer.visibility = View.GONE
            return
        }
        remainingGoodsTitle.text = orderRemainingGoodsState.first
        remainingGoods.bindState(orderRemainingGoodsState.second)
        remainingGoodsContainer.visibility = View.VISIBLE
    }

    /**
     * Arguments reach the view model here, before onStart calls start, and nothing is passed when
     * the fragment has none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            viewModel.setArguments(arguments)
        }
    }

    /**
     * Called when a native payment completes, and it reloads the order so the screen reflects the
     * new payment status.
     */
    override fun onPayExecuted() {
        viewModel.loadOrder()
    }

    /**
     * The green status bar lasts only while the fragment is started, and onStop restores white.
     */
    override fun onStart() {
        super.onStart()
        ViewUtils.applyStatusBarColor(
            this,
            ContextColors.getColor(requireContext(), R.color.colorLightGreen),
            requireActivity()
        )
        viewModel.start()
        // This pairs with removeObserverCardPayment in onStop, so observation runs only between
        // start and stop. Keep both calls if either moves.
        viewModel.cardPaymentDelegate.observeCardPayment()
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.applyStatusBarColor(
            this,
            ContextColors.getColor(requireContext(), R.color.colorWhite),
            requireActivity()
        )
        viewModel.cardPaymentDelegate.removeObserverCardPayment()
    }

    /**
     * All subscriptions use viewLifecycleOwner, so they end when the view is destroyed and start
     * again with a recreated view, with no duplicates across back-stack returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            enableOrderNotificationState.observe(viewLifecycleOwner) { state ->
                bindEnableNotificationsSwitch(state)
            }
            remainingGoodsOrderButtonState.observe(viewLifecycleOwner) { state ->
                bindRemainingGoodsOrderButton(state)
            }
            // These flows are collected in the view's lifecycleScope, so collection lasts until
            // the view is destroyed, like the LiveData observers on viewLifecycleOwner.
            suggestToMainButtonState
                .onEach { state -> suggestToMainButton.bindState(state) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            orderInfoCardState
                .onEach { state -> orderInfoCard.bindState(state) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // The Pair carries a title and a goods state, or null to hide the section.
            orderRemainingGoodsState.observe(viewLifecycleOwner) { pair ->
                bindRemainingGoodsState(pair)
            }
            // This drives the progress overlay as the order loads or fails.
            requestState.observe(viewLifecycleOwner) { requestState ->
                bindRequestState(requestState)
            }
            basketGiftState.observe(viewLifecycleOwner) { state ->
                bindBasketGiftItem(state)
            }
            // A null button from the view model hides the authorize item.
            authorizeButtonState.observe(viewLifecycleOwner) { button ->
                bindAuthorizeButton(button)
            }
        }
    }
}
