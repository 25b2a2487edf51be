/*
 * Shows online payment options from the view model's page flow in a RecyclerView, with a
 * progress/error view and a floating continue block built on demand. onViewCreated sets up the
 * list and starts two collectors tied to the view lifecycle: page states refresh the list and
 * bottom block, and close events dismiss the sheet. The bottom block is built only after the
 * sheet's show listener has fired and the latest state is Idle and not hidden. On dismiss, a
 * changed variant that was not confirmed by selection is written to the checkout payment state and
 * announced through the exchanger.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.paymentmethodbottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.mapper.payment.ChooseOnlinePaymentMethodPageState
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.buttonpayment.ButtonPaymentItemView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Диалог, в котором пользователь выбирает метод онлайн оплаты
 */
@AndroidEntryPoint
class ChooseOnlinePaymentMethodBottomSheetFragment : BaseBottomSheetFragment() {

    override val viewModel by viewModels<ChooseOnlinePaymentMethodBottomSheetViewModel>()

    override val layoutId get() = R.layout.fragment_select_online_payment_method

    override val screenName get() = Analytics.ScreenName.ChooseOnlinePaymentMethod

    override fun isFullHeight() = false

    override fun isExpanded() = true

    /**
     * Created on first access and kept for the fragment instance, so a recreated view reuses the
     * same adapter.
     */
    private val adapter by lazy {
        RecyclerAdapter()
    }

    private lateinit var recycler: RecyclerView

    /**
     * Latest page emission, kept so updateBottomBlock gives the same result whether the collector
     * or the show listener calls it.
     */
    private lateinit var pageStateLocal: ChooseOnlinePaymentMethodPageState

    private lateinit var progressView: BigProgressErrorView

    private var bottomButton: ButtonPaymentItemView? = null

    private var bottomTitle: TextView? = null

    /**
     * Stays false until the sheet is shown; until then updateBottomBlock returns at once, so early
     * page emissions don't inflate the button.
     */
    private var bottomBlockEnabled = false

    /**
     * Read once on first access, without locking; feature must already be injected by then.
     */
    private val linkSbpAccountEnabled by lazy(LazyThreadSafetyMode.NONE) {
        feature.isEnabled(FeatureFlag.LinkSbpAccount)
    }

    @Inject
    lateinit var feature: FeatureFlags

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val vm = viewModel
        // The flag is reset here, so the next dismissal is judged on its own.
        if (vm.closedBySelection) {
            vm.closedBySelection = false
        } else if (vm.initialPaymentVariant != vm.selectedPaymentVariant) {
            // The choice changed without confirming it, so it is applied on close
            vm.checkoutDelegate.paymentState.paymentVariant = vm.selectedPaymentVariant
            vm.exchanger.send("PAYMENT_SELECTED", vm.requestId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the argumentless start call in onViewCreated, and only when
        // arguments exist.
        arguments?.apply {
            viewModel.start(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()

        recycler = view.findViewById(R.id.select_online_payment_method_rv)
        progressView = view.findViewById(R.id.select_online_payment_method_progress)

        title.visibility = View.VISIBLE
        titleBar.visibility = View.VISIBLE
        close.visibility = View.VISIBLE
        bottomContainer.visibility = View.GONE
        dragger.visibility = View.GONE

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler.layoutManager = layoutManager
        // A divider is drawn only between two adjacent RadioItemView rows. With 4 items, the child
        // at position 2 gets one if it and the view at position 3 are radio items. The last item
        // never gets one, and none is drawn when the next view is not laid out, because
        // findViewByPosition then returns null.
        recycler.addItemDecoration(object : NoLastDividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
                val lm = layoutManager
                val position = lm.getPosition(child)
                return child is RadioItemView && (position < lm.itemCount - 1 && lm.findViewByPosition(position + 1) is RadioItemView)
            }
        })

        recycler.adapter = adapter

        // Opens the gate and rebuilds at once, so a state that arrived before the sheet appeared
        // still gets its button.
        setShowListener { _ ->
            bottomBlockEnabled = true
            updateBottomBlock()
        }

        val vm = viewModel
        val page = vm.page
        val pageLifecycleOwner = viewLifecycleOwner
        pageLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on stop, so no
            // UI update lands on a stopped view.
            pageLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                page.collect { state ->
                    pageStateLocal = state
                    progressView.requestState = state.requestState
                    adapter.setItems(state.list)
                    updateBottomBlock()
                }
            }
        }

        val eventsLifecycleOwner = viewLifecycleOwner
        eventsLifecycleOwner.lifecycleScope.launch {
            eventsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.closeEvent.collect {
                    dismiss()
                }
            }
        }
    }

    //----- Видимость блока для кнопки продолжения
    fun updateBottomBlock() {
        if (!bottomBlockEnabled) {
            return
        }
        // While loading or showing an error, the block is neither built nor rebound.
        if (pageStateLocal.requestState == RequestState.Idle) {
            // The method runs on every emission, so an empty bottomFloating is the check that
            // keeps the block from being inflated twice.
            if (!pageStateLocal.bottomBlockHidden && bottomFloating.childCount == 0) {
                val btnView =
                    layoutInflater.inflate(R.layout.view_choose_online_payment_bottom_block, null)

                bottomButton = btnView.findViewById(R.id.choose_online_payment_bottom_button)
                bottomTitle = btnView.findViewById(R.id.choose_online_payment_bottom_title)
                bottomFloating.addView(btnView)
                bottomTitle?.visibility = View.GONE

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Sets the block's bottom margin to the bottom system window inset, then
                        // relayouts. The cast holds only if bottomFloating hands out LinearLayout
                        // params.
                        btnView.setOnApplyWindowInsetsListener { v, insets ->
                            (v.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                                insets.systemWindowInsetBottom
                            v.requestLayout()
                            v.onApplyWindowInsets(insets)
                        }
                        btnView.requestApplyInsets()
                    },
                    200
                )
            }
            // Rebinds on every Idle emission with a button state. bottomButton stays null if the
            // block was never inflated, and let then skips the bind.
            if (pageStateLocal.bottomButtonState != null) {
                bottomButton?.let {
                    it.bindState(pageStateLocal.bottomButtonState!!)
                    it.visibility = View.VISIBLE
                }
            }
        }
    }
    //----- Видимость блока для кнопки продолжения
}
