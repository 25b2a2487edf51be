/*
 * Shows a dialog screen with a header and a list of code-entry variants, both fed from the view
 * model's state flows. onViewCreated sets up the RecyclerView with a new adapter, which it also
 * keeps in a field. It then launches two collectors tied to the view lifecycle that skip null
 * values, and finally calls start on the view model so it publishes state. onDestroyView drops the
 * adapter reference before the view is torn down.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthHeaderListBinding
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

internal class AuthCodeEntryPointFragment : EntryPointBaseDialog() {


    // region layout
    override val contentLayoutId: Int get() = R.layout.fragment_auth_code_entry_point_view
    private val binding: AuthHeaderListBinding by viewBindingLazy(AuthCodeEntryPointBindingFactory())
    // endregion


    // region main components
    private val viewModelLazy = viewModels<AuthCodeEntryPointViewModel>()
    override val viewModel: DelegatingViewModel by viewModelLazy
    // endregion


    // region adapter
    private var adapter: RecyclerAdapter? = null
    // endregion


    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AuthCodeEntryPoint


    // region life circle
    override fun onDestroyView() {
        // Cleared so the fragment doesn't hold the adapter past its view; the variants collector
        // reads it through a safe call.
        adapter = null
        super.onDestroyView()
    }
    // endregion


    // region rendering
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, rebinding the list shows no change animations.
            itemAnimator = null
            adapter = RecyclerAdapter().also {
                this@AuthCodeEntryPointFragment.adapter = it
            }
        }
        // Both flows start at null, so filterNotNull keeps anything from being bound until the
        // view model has rendered.
        val headerFlow = viewModelLazy.value.headerFlow.filterNotNull()
        val header = binding.header
        val headerOwner = viewLifecycleOwner
        // Header and variants are collected only while the view is at least started
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerFlow.collect { header.bindState(it) }
            }
        }
        val variantsFlow = viewModelLazy.value.variantsFlow.filterNotNull()
        val variantsOwner = viewLifecycleOwner
        variantsOwner.lifecycleScope.launch {
            variantsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                variantsFlow.collect { adapter?.bindState(it) }
            }
        }
        // Called after the collectors are launched; since these are state flows, a value set
        // before collection begins is still delivered as the latest one.
        viewModelLazy.value.start()
    }
    // endregion

}
