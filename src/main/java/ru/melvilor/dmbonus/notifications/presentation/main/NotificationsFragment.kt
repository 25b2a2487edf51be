/*
 * Shows the notification list screen and wires its views to the view model's state. In
 * onViewCreated it sets up the app bar and builds a recycler adapter that asks
 * viewModel.pageLoader for further pages and shows a bottom loading item. It then starts four
 * coroutines on the view lifecycle scope that feed the title, filter tabs, list content and
 * request state into the views. The app bar reference set there is what the AppBarController
 * methods expose, and onStart calls viewModel.start every time the fragment starts.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.notifications.databinding.NotificationsListBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.zoo.R

internal class NotificationsFragment :
    HiltNotificationsFragment(),
    AppBarController {

    /**
     * Set in onViewCreated and cleared only by resetAppBar, so getAppBarLayout returns null before
     * the view exists or after a reset.
     */
    private var appBarView: AppBarLayout? = null

    override fun getAppBarLayout(): AppBarLayout? = appBarView

    override fun resetAppBar() {
        appBarView = null
    }

    override val layoutRes: Int = R.layout.fragment_notification_list_view

    private val binding: NotificationsListBinding by viewBindingLazy(NotificationBindingFactory())

    override val screenName = Analytics.ScreenName.Notifications

    override val defaultBackgroundColor: Int = R.color.surface_secondary

    /**
     * Internal and mutable so code handed this fragment can reach the adapter; it is null before
     * onViewCreated and after onDestroyView.
     */
    internal var adapter: RecyclerAdapter? = null

    override val viewModel: NotificationListViewModel by viewModels()

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the adapter it gave the destroyed RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.initOffsetListener(binding.appBarItem, binding.titleView)
        binding.appBar.setBackgroundColor(getColorCompat(R.color.surface_secondary))

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        // With no item animator, list updates are applied without change animations.
        binding.recyclerView.itemAnimator = null

        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel.pageLoader)
            setBottomLoading(SimpleBottomLoading())
        }
        binding.recyclerView.adapter = adapter
        appBarView = binding.appBar

        // Each launch is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            AppBarStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.titleDelegate.stateFlow.filterNotNull(), binding)
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            FilterTabsCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.filterDelegate.filters, this@NotificationsFragment, binding)
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ListStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.infoDelegate.stateFlow.filterNotNull(), this@NotificationsFragment)
                .collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted from the latest state on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestStateDelegate.stateFlow
                    .collect { state ->
                        // The list keeps its place in the layout while empty or failed
                        binding.recyclerView.isInvisible = state.isEmpty() || state.isError()

                        binding.progressError.bindState(state)
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background calls start again.
        viewModel.start()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
