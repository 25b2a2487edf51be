/*
 * Shows the feedback screen: a list of FAQ items with a paged progress and error view, plus an
 * optional separate app bar. onViewCreated connects the list to a RecyclerAdapter. It then starts
 * coroutines on the view lifecycle that collect the view model's progress, FAQ and app bar states
 * only while the view is STARTED. onStart starts the view model and registers a navigation action,
 * and onStop unregisters it before stopping the view model. onDestroyView clears the view
 * references, while the app bar layout is cleared only through resetAppBar.
 */
package ru.melvilor.dmbonus.feedback.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.zoo.R

class FeedbackFragment : FeedbackBaseFragment(), AppBarController {

    override val viewModel: FeedbackViewModel by viewModels()

    /**
     * Created in onViewCreated and nulled in onDestroyView; the FAQ collector reaches it with a
     * safe call, so states arriving while it is null are dropped.
     */
    private var adapter: RecyclerAdapter? = null

    @Inject lateinit var buildConfig: BuildConfigProvider

    internal var titleView: TextView? = null
    internal var appBarItemView: AppbarV2ItemView? = null
    /**
     * Not cleared in onDestroyView; getAppBarLayout keeps returning it until resetAppBar is
     * called.
     */
    private var appBarLayout: AppBarLayout? = null

    override val communicationHost: TriggerCommunicationHost
        get() = viewModel.triggerCommunicationDelegate

    override fun shouldNotifyHost(): Boolean {
        return true
    }

    override val layoutRes: Int? get() = R.layout.fragment_feedback

    override val screenName get() = Analytics.ScreenName.Feedback

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.feedback_list)
        val errorView = view.findViewById<BigProgressErrorView>(R.id.order_faq_error)

        val layoutManager = LinearLayoutManager(context)
        titleView = view.findViewById(R.id.fragment_feedback_title)
        appBarLayout = view.findViewById(R.id.feedback_appbar_layout)
        // Must run after titleView is looked up, because its current value is passed to the offset
        // listener.
        appBarLayout?.initOffsetListener(null, titleView)

        list.layoutManager = layoutManager
        adapter = RecyclerAdapter()
        val progress = RecyclerPagedProgress(
            recyclerView = list,
            progressError = errorView,
        )
        list.adapter = adapter

        val progressState = viewModel.progressState
        // Collection is suspended below STARTED and restarts on each return to it, and the
        // lifecycle scope cancels it when the view is destroyed.
        list.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressState.collect { baseViewState ->
                        progress.bindState(baseViewState)
                    }
                }
            }
        }

        val faqState = viewModel.faqState
        list.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The qualified name is needed because inside list.run a bare adapter would
                    // resolve to the RecyclerView's own adapter property, not this fragment's
                    // field.
                    faqState.collect { viewStates ->
                        this@FeedbackFragment.adapter?.bindState(viewStates)
                    }
                }
            }
        }

        // The separate app bar is only used with the second navigation or the matching build
        if (viewModel.feature.isEnabled(FeatureFlag.Navigation2) || BuildConfigChecks.isEsheBuild(buildConfig)) {
            // findViewById may return null, and then the view is neither shown nor bound, because
            // later calls use safe calls.
            appBarItemView = view.findViewById<AppbarV2ItemView>(R.id.fragment_feedback_appbar)?.apply {
                visibility = View.VISIBLE
            }
            // Gives the fragment a read-only view of the view model's mutable app bar state.
            val appBarState = viewModel.appBarState.asStateFlow()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarState.collect { state ->
                        appBarItemView?.bindState(state)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is started before the navigation action is registered, so the action can
        // only run against a started view model.
        viewModel.start()
        viewModel.navigationDelegate.registerNavigationActions {
            viewModel.trackNewChatClick()
            // loadPage(1) runs only when pageLiveData is null and its result is discarded, so the
            // first tap with nothing loaded fetches page one and later taps skip it.
            viewModel.pageLiveData ?: viewModel.loadPage(1)
            if (viewModel.isNewChatEnable()) {
                viewModel.openHelpList()
            } else {
                viewModel.openCreateChat()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so the action is not invoked while the fragment
        // is stopped.
        viewModel.navigationDelegate.unregisterNavigationActions()
        viewModel.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These views belong to the destroyed hierarchy; a new set is looked up in the next
        // onViewCreated.
        appBarItemView = null
        adapter = null
        titleView = null
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return appBarLayout
    }

    override fun resetAppBar() {
        appBarLayout = null
    }
}
