/*
 * Shows the promo codes list: onViewCreated sets up the recycler with infinite paging hooked to
 * the view model, binds three view-model streams to the views, and then starts the view model with
 * the screen arguments. List data goes to PromoCodesStateConsumer, non-null request state goes to
 * PromocodesStateBinder, and the app bar flow goes to PromocodesStateCollector. onStart, onStop
 * and onDestroyView attach and detach listeners and view references around that setup.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basket.mappers.PromocodesViewBinder
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesListBinding
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.filterNotNull

class PromocodesFragment :
    PromoCodesBaseFragment(),
    AppBarController {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null outside that span.
     */
    internal var pagedProgress: RecyclerPagedProgress? = null
    private var appBar: AppBarLayout? = null

    /**
     * The binder's result is cast, so a different binding type would throw ClassCastException on
     * first access.
     */
    private val binding: PromoCodesListBinding by viewBindingLazy { PromocodesViewBinder(1)(it) as PromoCodesListBinding }

    override val viewModel: PromoCodesViewModel by viewModels()

    @JvmField
    internal var adapter: RecyclerAdapter? = null

    override fun getAppBarLayout(): AppBarLayout? {
        return appBar
    }

    override fun resetAppBar() {
        appBar = null
    }

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.Promocodes

    override val layoutRes: Int? get() = R.layout.fragment_promocodes

    override val defaultBackgroundColor: Int? get() = R.color.surface_secondary

    override val communicationHost: TriggerCommunicationHost
        get() = viewModel.triggerBottomSheetDelegate

    override fun onDestroyView() {
        adapter = null
        pagedProgress = null
        // Seen IDs are cleared along with the view, so a recreated view starts tracking them from
        // empty.
        viewModel.seenPromoCodeIds.clear()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // fillItems becomes the callback for notification and goods updates, and it is
            // registered again on every start.
            notificationAboutDisabledPushDelegate.onNotificationsUpdated(::fillItems)
            goodsDelegate.setUpdateListener(::fillItems)
        }
    }

    override fun onStop() {
        viewModel.onStop()
        // Stops the goods delegate whose update listener was set in onStart.
        viewModel.goodsDelegate.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            appBarLayout.initOffsetListener(null, title)
            appBar = appBarLayout
            recyclerView.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.itemAnimator = null
                adapter = RecyclerAdapter().apply {
                    // The view model receives the adapter's infinite-scroll callbacks, and
                    // SimpleBottomLoading serves as the bottom loading item.
                    setInfinityCallbacks(viewModel)
                    setBottomLoading(SimpleBottomLoading())
                }
                it.adapter = adapter
            }
            // Tracks paging progress and errors using the same recycler view and the progressError
            // view.
            pagedProgress = RecyclerPagedProgress(recyclerView = recyclerView, progressError = progressError)
        }

        binding.let { binding ->
            viewModel.promoCodesListLiveData.observe(viewLifecycleOwner, PromoCodesStateConsumer(this))
            // The live data starts out holding null, which binds nothing.
            val stateBinder = PromocodesStateBinder(binding, this)
            viewModel.requestState.observe(viewLifecycleOwner) { state -> state?.let(stateBinder) }
            val appbarFlow = viewModel.appbarState
            val lifecycleOwner = viewLifecycleOwner
            val state = Lifecycle.State.STARTED
            // Runs in the view lifecycle scope, so collection ends when the view is destroyed;
            // filterNotNull drops null app bar states before they reach the collector.
            lifecycleOwner.lifecycleScope.launch {
                PromocodesStateCollector(lifecycleOwner, state, appbarFlow.filterNotNull(), binding).collect()
            }
        }

        // Opened without arguments (NavImpl.openPromocodes), the screen starts with none: not from
        // the cabinet, no source.
        viewModel.start(arguments ?: Bundle())
    }
}
