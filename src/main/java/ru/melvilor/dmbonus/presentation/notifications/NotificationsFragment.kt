/*
 * Shows a paged list of notifications driven by a fragment-scoped NotificationsViewModel. When the
 * view is created, the list is set up and given a RecyclerAdapter tied to the view model for
 * paging. Then the view model is started and three LiveData streams are observed. Request state
 * drives the full-screen progress or error view through RecyclerPagedProgress, recycler data feeds
 * the adapter, and filter errors go to a separate error view.
 */
package ru.melvilor.dmbonus.presentation.notifications

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class NotificationsFragment : BaseContainedBindingFragment<NotificationsViewModel>() {

    override val viewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId(): Int? = R.layout.fragment_notifications

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.Notifications

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val notificationsList: RecyclerView = view.findViewById(R.id.notifications_list)
        val notificationsProgress: NewProgressErrorView = view.findViewById(R.id.notifications_progress)
        val filterErrorView: NewProgressErrorView = view.findViewById(R.id.notifications_filter_error)

        notificationsList.layoutManager = LinearLayoutManager(notificationsList.context)
        notificationsList.addItemDecoration(RecyclerItemDecoration())
        // With no item animator, rebinding a new state swaps rows without change animations.
        notificationsList.itemAnimator = null

        val adapter = RecyclerAdapter(infinityCallbacks = viewModel, pagingProgressView = SimpleBottomLoading())
        notificationsList.adapter = adapter

        val progress = RecyclerPagedProgress(null, notificationsList, notificationsProgress)

        viewModel.run {
            start()
            // Observers are bound to the view lifecycle, so they detach when the view is destroyed
            // and are not doubled when the fragment builds a new view.
            requestState.observe(viewLifecycleOwner) { progress.bindState(it) }
            // Null states are skipped here and on the filter error stream, while request state is
            // passed on even when null.
            recyclerData.observe(viewLifecycleOwner) { state -> if (state != null) adapter.bindState(state) }
            filterError.observe(viewLifecycleOwner) { state -> if (state != null) filterErrorView.bindState(state) }
        }
    }
}
