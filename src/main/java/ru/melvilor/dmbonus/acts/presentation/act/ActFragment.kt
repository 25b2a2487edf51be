/*
 * Shows an act's detail screen: a list rendered by a RecyclerAdapter, a toolbar and a
 * progress/error view, each fed by its own view model flow. onViewCreated builds the list, starts
 * one collector per flow on the view lifecycle, and then passes the fragment arguments to
 * viewModel.start.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

class ActFragment : ActBaseFragment() {
    override val screenName = Analytics.ScreenName.ActFragment

    override val defaultBackgroundColor: Int = R.color.base_light4

    override val viewModel: ActDetailViewModel by viewModels()

    override val layoutRes = R.layout.act_fragment
    val binding by viewBinding(ActViewBinder())

    var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // Dropped with the view so the fragment keeps no adapter tied to a destroyed RecyclerView;
        // onViewCreated builds a new one.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)

        adapter = RecyclerAdapter()

        binding.recyclerView.run {
            this.layoutManager = layoutManager
            this.adapter = this@ActFragment.adapter
            // On P and above only change animations are disabled, so updated items redraw in place
            // while inserts and removals still animate; older versions drop the animator entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                itemAnimator = null
            }
        }

        // Each flow is collected only while the view is at least STARTED
        val toolbarStateFlow = viewModel.toolbarStateFlow
        val items = viewModel.items
        val requestState = viewModel.requestState
        // Tying the collectors to the view lifecycle cancels them when the view is destroyed, so
        // they never touch a stale binding.
        viewLifecycleOwner.run{
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null toolbar states are skipped, leaving the last bound state on screen.
                    toolbarStateFlow.collect { it?.let(binding.toolbar::bindState) }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    items.collect { adapter?.bindState(it) }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestState.collect { binding.progressError.bindState(it) }
                }
            }
        }

        // Without arguments, start is never called.
        arguments?.let { viewModel.start(it) }
    }

}
