/*
 * Shows the user's payment cards as a list whose items all come from ChangePaymentCardViewModel.
 * onViewCreated hides the inherited title, title bar, close button and bottom container and builds
 * the RecyclerView with its adapter. It then observes recyclerState and rebinds the adapter with
 * each list emitted. onStart hands the fragment arguments to the view model.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.observe
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R

class ChangePaymentCardFragment : Hilt_ChangePaymentCardFragment() {

    override val isExpanded: Boolean get() = true
    override val isFullHeight: Boolean get() = false

    override fun getLayoutId(): Int? = R.layout.fragment_change_payment_card

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.ChangePaymentCard

    override val viewModel: ChangePaymentCardViewModel by viewModels()

    private var adapter: RecyclerAdapter? = null

    private fun createDecoration(): NoLastDividerItemDecoration {
        return object : NoLastDividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            /**
             * Sets the divider's horizontal padding to 24dp, converted to pixels.
             */
            override val dividerHorizontalPadding: Int = dpToPx(24f)
        }
    }

    private fun initViews(view: View) {
        view.findViewById<RecyclerView>(R.id.payment_cards_recycler).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(createDecoration())
            // Item animations are turned off, so rebinding the whole list on each state change
            // does not animate the items.
            it.itemAnimator = null
            adapter = RecyclerAdapter()
            it.adapter = adapter
        }
    }

    private fun observeData() {
        observe(viewModel.recyclerState) {
            // A null emission is ignored. After onDestroyView the adapter is null, so any emission
            // that arrives then is dropped.
            it?.let { list -> adapter?.bindState(list) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter along with the view; initViews creates a fresh one when the view is
        // rebuilt.
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Runs only when arguments were supplied. Otherwise the view model receives only the
        // argument-less start call from onViewCreated.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        initViews(view)
        observeData()
    }
}
