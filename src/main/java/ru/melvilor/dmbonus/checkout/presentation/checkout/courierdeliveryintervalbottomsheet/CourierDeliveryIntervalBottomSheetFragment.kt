/*
 * Shows a bottom sheet for choosing a courier delivery date from a horizontal list and a time
 * interval from a vertical list, under a header and above a main button. onViewCreated first sets
 * up both lists with their layout managers, decorations and adapters, then passes the fragment
 * arguments to the view model's start. It then launches four collectors that push the view model's
 * date, time, button and header states into the matching views. State comes from the view model's
 * flows, and the views are updated only while the view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.content.ContextWrapper

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.CourierDeliveryIntervalBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class CourierDeliveryIntervalBottomSheetFragment : BaseBottomSheetFragment() {

    // Binds the layout views, failing with the resource name of the first missing one.
    private val binding by viewBinding {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that view's resource rather than the first one checked.
        var id = R.id.courier_delivery_header_view
        val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(it, id)
        if (headerView != null) {
            id = R.id.courier_delivery_interval_alternate_delivery_hint
            val alternateDeliveryHint = ViewBindings.findChildViewById<CheckoutShopItemView>(it, id)
            if (alternateDeliveryHint != null) {
                id = R.id.courier_delivery_interval_button
                val button = ViewBindings.findChildViewById<MainButtonContainerView>(it, id)
                if (button != null) {
                    id = R.id.courier_delivery_interval_recycler_time
                    val recyclerTime = ViewBindings.findChildViewById<RecyclerView>(it, id)
                    if (recyclerTime != null) {
                        id = R.id.courier_delivery_recycler_date
                        val recyclerDate = ViewBindings.findChildViewById<RecyclerView>(it, id)
                        if (recyclerDate != null) {
                            // The root must be a LinearLayoutCompat; any other root type throws
                            // ClassCastException here instead of the missing-view exception.
                            return@viewBinding CourierDeliveryIntervalBinding(
                                it as LinearLayoutCompat,
                                headerView,
                                alternateDeliveryHint,
                                button,
                                recyclerTime,
                                recyclerDate,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))
    }

    /**
     * Created lazily on first use in onViewCreated and held by the fragment, so the same adapter
     * instance is reattached if the view is recreated.
     */
    private val intervalAdapter by lazy { RecyclerAdapter() }

    private val dateAdapter by lazy { RecyclerAdapter() }

    override val viewModel: CourierDeliveryIntervalBottomSheetViewModel by viewModels()
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ChooseOnlinePaymentMethod
    override val contentLayoutId: Int = R.layout.courier_delivery_interval

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            courierDeliveryRecyclerDate.run {
                // Horizontal and not reversed, so dates run left to right in adapter order.
                val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                layoutManager = lm
                // The decoration gets this layout manager and the fragment itself.
                addItemDecoration(DateItemDecoration(lm, this@CourierDeliveryIntervalBottomSheetFragment))
                adapter = dateAdapter
            }
            courierDeliveryIntervalRecyclerTime.run {
                val lm = LinearLayoutManager(
                    this@CourierDeliveryIntervalBottomSheetFragment.context,
                    RecyclerView.VERTICAL,
                    false,
                )
                layoutManager = lm
                adapter = intervalAdapter
                // Disables item animations, so each new time state is drawn without change
                // animations.
                itemAnimator = null

                // The fragment context is cast to ContextWrapper; if it is null or another type,
                // the cast throws.
                addItemDecoration(
                    IntervalItemDecoration(
                        lm,
                        this@CourierDeliveryIntervalBottomSheetFragment,
                        this@CourierDeliveryIntervalBottomSheetFragment.context as ContextWrapper,
                    ),
                )
            }
        }
        // start runs only when arguments exist; without them the view model is never started and
        // the flows keep their initial values.
        arguments?.let {
            viewModel.start(it)
        }
        with(viewModel) {
            // asStateFlow gives a read-only view, and collecting it delivers the current value
            // first, then each later change.
            val dateItems = dateItemsFlow.asStateFlow()
            val dateOwner = viewLifecycleOwner
            dateOwner.lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and restarted when it
                // returns, so the latest value is rebound after each restart.
                dateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    dateItems.collect { dateAdapter.bindState(it) }
                }
            }

            val timeItems = timeItemsFlow.asStateFlow()
            val timeOwner = viewLifecycleOwner
            timeOwner.lifecycleScope.launch {
                timeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    timeItems.collect { intervalAdapter.bindState(it) }
                }
            }

            val mainButtonState = mainButtonStateFlow.asStateFlow()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // binding is read inside the collector on every emission, unlike the header
                    // view below, which is captured once before launch.
                    mainButtonState.collect { binding.courierDeliveryIntervalButton.bindState(it) }
                }
            }

            val headerState = headerStateFlow.asStateFlow()
            val headerView = binding.courierDeliveryHeaderView
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission replaces the header content with the view model's latest
                    // header state.
                    headerState.collect { headerView.bindState(it) }
                }
            }
        }
    }

}
