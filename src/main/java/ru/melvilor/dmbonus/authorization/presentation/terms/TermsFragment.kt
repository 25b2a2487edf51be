/*
 * Fills a dialog's header and list from the header and items flows of AuthTermsViewModel. The view
 * model is started once in onCreate, which runs before any view exists and is not repeated when
 * the view is recreated. onViewCreated then attaches the RecyclerView to one adapter kept for the
 * fragment's whole life. It also launches two collectors bound to the view lifecycle, which rebind
 * the header and the list whenever new state arrives.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthHeaderListAltBinding
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class TermsFragment : TermsHiltDialogFragment() {

private val binding: AuthHeaderListAltBinding by viewBindingLazy(TermsViewBinder())

private val adapter = RecyclerAdapter()

private val viewModelLazy: AuthTermsViewModel by viewModels()
override val viewModel: DelegatingViewModel
    get() = viewModelLazy

override val screenName = Analytics.ScreenName.TermsOfUseBottomSheet

override val contentLayoutId: Int
    get() = R.layout.fragment_auth_terms_view

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModelLazy.start()
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TermsFragment.adapter
        }
        val headerState = viewModelLazy.header
        val headerView = header
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts
            // when it returns, so updates never reach a stopped view.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null header state is skipped, so the header keeps whatever was last bound to
                // it.
                headerState.collect { state -> state?.let(headerView::bindState) }
            }
        }
        val itemsState = viewModelLazy.items
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsState.collect { adapter.bindState(it) }
            }
        }
    }
}

}
