package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.zoo.R

/**
 * The checkout's list of goods that a block of the delivery stands for (goods that can't be delivered, the minimum sum
 * not reached): the sheet's title and description from the page state, the goods below them.
 */
class GoodsListDialogBottomSheet : GoodsListHiltBottomSheet() {

    override val extraLayoutRes: Int
        get() = R.layout.dialog_fragment_basket_goods_list

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketGoodsListDialog

    val viewModel: GoodsListDialogViewModel by viewModels()

    private var adapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar?.visibility = View.VISIBLE
        bottomContainer?.visibility = View.GONE
        adapter = RecyclerAdapter()
        view.findViewById<RecyclerView>(R.id.basket_goods_list_dialog_recycler).adapter = adapter
        // Without arguments start is never called, so the list stays empty.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.pageState.filterNotNull().collect { page ->
                        setTitle(page.title)
                        titleView?.setTextColor(ContextCompat.getColor(requireContext(), page.titleColor))
                        descriptionView?.text = page.description
                        descriptionView?.visibility = if (page.description.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                viewModel.goodsList.collect { items -> adapter?.bindState(items.filterIsInstance<RecyclerItem>()) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }
}
