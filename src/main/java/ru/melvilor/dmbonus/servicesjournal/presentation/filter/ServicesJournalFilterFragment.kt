/*
 * Fills the filter sheet from FilterViewModel. The base's title bar and bottom container are
 * hidden, and the layout given by extraLayoutRes supplies the list and the clear and apply
 * buttons. Each part is bound from its own flow while the view is at least STARTED.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The journal article's filter sheet (KEY_JOURNAL_FILTER_DATA in the session store): the filter's title and values as
 * check boxes, a clear and an apply button (FilterViewModel).
 */
class ServicesJournalFilterFragment : FilterBaseFragment() {

    override val screenName = Analytics.ScreenName.ServicesJournalFilterFragment

    override val extraLayoutRes: Int
        get() = R.layout.fragment_services_journal_filter

    /**
     * Private, unlike the other journal screens' viewModel, which overrides a public base member.
     */
    private val viewModel by viewModels<FilterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are nullable in the base, so the safe calls do nothing when one is absent.
        titleBar?.isVisible = false
        bottomContainer?.isVisible = false
        val list = view.findViewById<RecyclerView>(R.id.services_journal_filter_list)
        val clear = view.findViewById<ButtonItemView>(R.id.services_journal_filter_clear)
        val apply = view.findViewById<ButtonItemView>(R.id.services_journal_filter_apply)
        val adapter = RecyclerAdapter()
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Started with no arguments, after the adapter is attached.
        viewModel.start()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped, so the list and buttons keep their last bound state,
                // and only RecyclerItem entries reach the adapter.
                launch { viewModel.content.collect { items -> items?.let { adapter.bindState(it.filterIsInstance<RecyclerItem>()) } } }
                launch { viewModel.clearButton.collect { state -> state?.let { clear.bindState(it) } } }
                launch { viewModel.applyButton.collect { state -> state?.let { apply.bindState(it) } } }
            }
        }
    }
}
