/*
 * Shows the notifications list. onCreate registers a receiver for app block-state broadcasts, but
 * only when notifications are off on Android P or later. When that receiver reports an unblock, it
 * refreshes the enabled flag and reloads page 1. onViewCreated wires the RecyclerView, starts the
 * view model and binds its pagination, list and request LiveData. When the navigation flag or
 * build flag is on, it also shows the toolbar and title and feeds them poller state while started.
 * onDestroy unregisters the receiver and marks the shown notifications as read.
 */
package ru.melvilor.dmbonus.notificationsscreen.presentation

import androidx.core.content.ContextCompat

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.notificationsscreen.ui.decoration.NotificationsItemDecoration
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.zoo.R

class NotificationsFragment : BaseNotificationsFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.Notifications

    override val viewModel: NotificationsViewModel by viewModels()

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    private var toolbar: DmToolbarView? = null
    private var blockStateReceiver: BlockedStateReceiver? = null

    override fun getDefaultWindowBackground() = R.color.baselight5

    override fun getLayoutId() = R.layout.fragment_notifications

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Следим за разблокировкой уведомлений приложения в настройках системы
        if (viewModel.notificationsEnabled.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ACTION_APP_BLOCK_STATE_CHANGED exists only from API 28, hence the P check; in every
            // other case blockStateReceiver stays null.
            blockStateReceiver = BlockedStateReceiver()
            requireContext().let {
                // RECEIVER_EXPORTED lets the system-sent block-state broadcast reach this
                // receiver.
                ContextCompat.registerReceiver(it, blockStateReceiver, IntentFilter(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
            }
        }
    }

    override fun onDestroy() {
        // The receiver is null when onCreate skipped registration, and then nothing is
        // unregistered.
        blockStateReceiver?.let { receiver ->
            requireActivity().unregisterReceiver(receiver)
        }

        super.onDestroy()

        // toList passes a separate list, so later changes to shownNotifications do not affect what
        // is marked read.
        viewModel.markNotificationsAsRead(viewModel.shownNotifications.toList())
    }

    override fun onDestroyView() {
        // The poller collector writes through toolbar?., so state arriving after this point is
        // ignored instead of touching a destroyed view.
        toolbar = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made on every start of the fragment, not once per creation.
        viewModel.disabledPushDelegate.subscribe(viewModel::onDisabledPushChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.notifications_list)
        val progress = view.findViewById<NewProgressErrorView>(R.id.notifications_progress)
        val viewFilterError = view.findViewById<NewProgressErrorView>(R.id.notifications_filter_error)

        with(list) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NotificationsItemDecoration())


            // With no item animator, state rebinds update rows without change animations.
            itemAnimator = null

            val adapter = RecyclerAdapter()
            adapter.setInfinityCallbacks(viewModel)
            adapter.setBottomLoading(SimpleBottomLoading())
            setAdapter(adapter)

            val pagedProgress = RecyclerPagedProgress(
                recyclerView = this,
                pageProgressError = progress,
                progressPadding = if (BuildConfigUtils.isEnabled(buildConfigProvider)) {
                    DpRect(0.dp, 48.dp, 0.dp, 0.dp)
                } else {
                    null
                }
            )

            // The observers are tied to viewLifecycleOwner, so they detach with the view, and each
            // one receives the current value on attach.
            viewModel.start()
            viewModel.pagination.observe(viewLifecycleOwner, pagedProgress::bindState)
            // A null state is skipped, so the adapter keeps the last state it bound.
            viewModel.infiniteLiveData.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    adapter.bindState(state)
                }
            }
            viewModel.requestState.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    viewFilterError.bindState(state)
                }
            }

        }

        // The toolbar and title become visible only in this branch; otherwise toolbar stays null
        // and no poller state is collected.
        if (viewModel.isNavigation2Enabled || BuildConfigUtils.isEnabled(buildConfigProvider)) {
            toolbar = view.findViewById<DmToolbarView>(R.id.fragment_notifications_toolbar)
                ?.apply {
                    visibility = View.VISIBLE
                }
            view.findViewById<AppCompatTextView>(R.id.fragment_notifications_title)
                ?.run {
                    visibility = View.VISIBLE
                }

            viewModel.notificationsPoller?.stateFlow?.let { flow ->
                val lifecycleOwner = viewLifecycleOwner
                lifecycleOwner.lifecycleScope.launch {
                    // Collection is cancelled when the view drops below STARTED and restarts when
                    // it returns, so the toolbar is not updated in the background.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collect { toolbar?.bindState(it) }
                    }
                }
            }
        }
    }

    inner class BlockedStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }

            // The extra is true when the app is blocked. Defaulting to true means a broadcast
            // without it gives enabled = false, and nothing happens.
            val enabled = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, true).not()

            if (enabled) {
                // The flag is re-read from the system rather than set to true, and only then is
                // the first page reloaded.
                viewModel.notificationsEnabled = viewModel.areNotificationsEnabled()
                viewModel.loadPage(1)

                // activity is null once the fragment is detached, and in that case the call is
                // skipped.
                activity?.let {
                    cloud.galvenor.mobile_sdk.utils.d.a.d(cloud.galvenor.mobile_sdk.T(it, 0))
                }
            }
        }
    }
}
