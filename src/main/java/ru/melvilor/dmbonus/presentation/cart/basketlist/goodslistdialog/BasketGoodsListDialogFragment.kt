/*
 * Shows a basket goods list in a dialog. It hides the inherited title, title bar, close button and
 * bottom container, and attaches a RecyclerAdapter to the dialog's recycler. It then hands the
 * fragment arguments to the view model and binds every list the view model emits to that adapter.
 * The adapter lives only as long as the view and is dropped in onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.R.id as ViewIds
import utils.flowObserve
import ru.melvilor.dmbonus.analytics.Analytics

class BasketGoodsListDialogFragment : Hilt_BasketGoodsListDialogFragment() {

    override val viewModel: BasketGoodsListDialogFragmentViewModel by viewModels()

    override val layoutId: Int?
        get() = R.layout.dialog_fragment_basket_goods_list

    private var adapter: RecyclerAdapter? = null

    override val isExpanded: Boolean
        get() = true
    override val isFullHeight: Boolean
        get() = false

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketGoodsListDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseFragmentSetup()
        adapter = RecyclerAdapter()
        view.findViewById<RecyclerView>(ViewIds.basket_goods_list_dialog_recycler).adapter = adapter
        // Without arguments, start is never called, so items keeps its empty initial list and the
        // dialog shows nothing.
        arguments?.let { viewModel.start(it, savedInstanceState) }
        // The adapter is reached through a null-safe call, so an emission arriving after
        // onDestroyView has cleared it is ignored.
        viewModel.items.flowObserve(lifecycleScope) { items -> adapter?.bindState(items) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    private fun baseFragmentSetup() {
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE
    }
}
