/*
 * Shows the bonus card about screen, made of a header, a list, a progress/error block and an
 * optional button, each fed by its own flow from BonusCardAboutViewModel. The view model, layout
 * id and analytics screen name reach AboutBaseFragment through the overrides. onViewCreated
 * attaches the shared adapter to the list and launches four collectors tied to the view lifecycle.
 * Only after that does it call start().
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class BonusCardAboutFragment : AboutBaseFragment() {
    private val aboutViewModel: BonusCardAboutViewModel by viewModels()
    override val viewModel: DelegatingViewModel
        get() = aboutViewModel

    private val binding by viewBindingLazy(AboutBindingInflater())
    /**
     * The adapter belongs to the fragment, not to the view, so a recreated view reuses the same
     * instance.
     */
    private val adapter = RecyclerAdapter()

    override val contentLayoutId = R.layout.fragment_bonus_card_about_view
    override val screenName = Analytics.ScreenName.AboutBonusCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BonusCardAboutFragment.adapter
        }
        val recyclerView = binding.recyclerView
        // When the view lifecycle is destroyed, this detaches the adapter so the old RecyclerView
        // no longer holds it.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
            }
        })

        // Each state flow is bound to its view while the view lifecycle is at least STARTED
        val headerState = aboutViewModel.headerStateFlow
        val header = binding.header
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null header state is skipped, so the last bound header stays on screen.
                headerState.collect { it?.let(header::bindState) }
            }
        }

        val contentState = aboutViewModel.contentStateFlow
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only RecyclerItem entries reach the adapter, and any other element is dropped.
                contentState.collect { adapter.bindState(it.filterIsInstance<RecyclerItem>()) }
            }
        }

        val requestState = aboutViewModel.requestStateFlow
        val progressError = binding.progressError
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect { it?.let(progressError::bindState) }
            }
        }

        val buttonState = aboutViewModel.buttonStateFlow
        val button = binding.button
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonState.collect {
                    // A null state hides the button, and a non-null one shows it and binds it.
                    button.visibility = if (it == null) View.GONE else View.VISIBLE
                    it?.let(button::bindState)
                }
            }
        }

        // The collectors start only once the view reaches STARTED, which is later than this call.
        // Values emitted during start() reach them only if the flows keep their latest value.
        aboutViewModel.start()
    }
}
