/*
 * Shows a non-full-height dialog that lists the user's bonus cards. onCreateView adjusts the
 * inherited header: it shows the drag handle, hides the close button and bottom container, and
 * sets the title. onViewCreated must first hand the fragment arguments to the view model, then
 * build the list, then start observing. The view model's card rows feed the adapter. Its dismiss
 * flag closes the dialog once a card has been picked.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.analytics.Analytics

class SelectBonusCardDialogFragment : Hilt_SelectBonusCardDialogFragment() {

    override val viewModel: SelectBonusCardDialogViewModel by viewModels()

    private lateinit var recycler: RecyclerView

    override fun getLayoutId(): Int? {
        return R.layout.select_bonus_card_dialog_view
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.SelectBonusCardDialogFragment
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isFullHeight(): Boolean {
        return false
    }

    private val adapter: RecyclerAdapter by lazy { RecyclerAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The header fields below are set only after the super call has produced the view they are
        // adjusted on.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dragger.visibility = View.VISIBLE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        title.text = getString(ru.melvilor.dmbonus.ui.R.string.select_bonus_card_dialog_title)
        // The 18 dp top padding is converted to pixels by the dp extension.
        title.setPadding(0, 18.dp, 0, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, start is never called, so the cards flow keeps its initial empty list
        // and the dialog shows no rows.
        arguments?.let { viewModel.start(it, savedInstanceState) }
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        recycler = view.findViewById(R.id.select_bonus_card_dialog_recycler)
        // Rows run top to bottom in a vertical, non-reversed list.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.addItemDecoration(
            NoLastDividerItemDecoration(
                context = context,
                orientation = LinearLayoutManager.VERTICAL
            )
        )
        recycler.adapter = adapter
    }

    private fun observeData() {
        // Each new list from the view model fully replaces the adapter's content through
        // bindState.
        viewModel.cards.observe(lifecycleScope) { items ->
            adapter.bindState(items)
        }
        // The flag only ever becomes true after a row click, so the false initial value is
        // ignored.
        viewModel.needDismiss.observe(lifecycleScope) { needDismiss ->
            if (needDismiss) {
                dismiss()
            }
        }
    }

}
