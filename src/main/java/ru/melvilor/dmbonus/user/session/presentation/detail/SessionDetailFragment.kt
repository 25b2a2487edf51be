/*
 * Shows a session detail screen: on view creation it sets up the app bar offset listener and a
 * vertical list with a fresh adapter, then wires three view-model flows into the app bar item, the
 * list adapter and the progress/error view, and finally calls start on the view-model. The app bar
 * layout is handed out through the AppBarController overrides until resetAppBar clears it, and the
 * adapter reference lives only as long as the view.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class SessionDetailFragment : SessionDetailBaseFragment(), AppBarController {

    private val binding by viewBindingLazy(SessionViewBinder())
    private val sessionViewModel by viewModels<SessionDetailViewModel>()
    /**
     * Cleared in onDestroyView; the content collector reads it with a safe call, so content
     * updates that arrive after that are dropped.
     */
    var adapter: RecyclerAdapter? = null
    private var appBarLayout: AppBarLayout? = null

    override val defaultBackgroundColor get() = R.color.base_light4
    override val layoutRes get() = R.layout.fragment_user_session_detail_view
    /**
     * Returns null before onViewCreated has run or after resetAppBar.
     */
    override fun getAppBarLayout() = appBarLayout

    override fun resetAppBar() {
        appBarLayout = null
    }

    override val screenName get() = Analytics.ScreenName.UserSessionDetailFragment
    override val viewModel: DelegatingViewModel get() = sessionViewModel

    override fun onDestroyView() {
        // Dropped before super so the fragment keeps no adapter once its view is gone.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            appBarLayout.initOffsetListener(appBarItemView, titleView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            adapter = RecyclerAdapter()
            recyclerView.adapter = adapter
        }
        appBarLayout = binding.appBarLayout

        // Captured once so every collector below binds to the views of this particular view
        // instance.
        val currentBinding = binding

        // Each state flow is collected only while the view lifecycle is at least started
        val appBarState = sessionViewModel.appBarStateFlow
        val appBarOwner = viewLifecycleOwner
        appBarOwner.lifecycleScope.launch {
            appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state is skipped, so the app bar keeps whatever it showed last.
                appBarState.collect { it?.let { currentBinding.appBarItemView.bindState(it) } }
            }
        }

        val contentState = sessionViewModel.contentStateFlow
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentState.collect { it?.let { adapter?.bindState(it) } }
            }
        }

        val requestState = sessionViewModel.requestStateFlow
        val progressErrorView = currentBinding.progressErrorView
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the two flows above, a null here is not skipped but mapped to Idle, which
                // resets the progress/error view.
                requestState.collect { progressErrorView.bindState(it ?: RequestState.Idle) }
            }
        }

        // Called only after all three collectors have been launched.
        sessionViewModel.start()
    }
}
