/*
 * Shows payment-information content as a vertical list with a large action button below it, both
 * driven by state flows from DolyamePaymentInfoViewModel. The view model gets the fragment
 * arguments in onStart. Views are looked up in onViewCreated, and each flow is collected only
 * while the view lifecycle is at least STARTED. The view references are released in onDestroyView.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R as ZooR

@AndroidEntryPoint
class DolyamePaymentInfoFragment : Hilt_DolyamePaymentInfoFragment() {

    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    var adapter: RecyclerAdapter? = null
    var button: BigButtItemView? = null
    private var closeImage: ImageView? = null

    override val viewModel: DolyamePaymentInfoViewModel by viewModels()

    override val layoutRes: Int get() = R.layout.fragment_product_dolyame_payment_info

    override val defaultBackgroundColor: Int get() = ZooR.color.baselight5

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DolyamePaymentInfo

    /**
     * Clears every view reference before super so the fragment holds nothing from the destroyed
     * view while the fragment itself lives on, for example on the back stack.
     */
    override fun onDestroyView() {
        toolbar = null
        recycler = null
        layoutManager = null
        adapter = null
        button = null
        closeImage = null
        super.onDestroyView()
    }

    /**
     * Runs on every start, including a return from the background, so start may be called several
     * times; with no arguments it is skipped.
     */
    override fun onStart() {
        super.onStart()

        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.dolyame_payment_info_recycler)
        button = view.findViewById(R.id.dolyame_payment_info_button)
        closeImage = view.findViewById(R.id.close_image)

        adapter = RecyclerAdapter()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recycler!!.adapter = adapter
        recycler!!.layoutManager = layoutManager

        val dolyameInfoButtonState = viewModel.dolyameInfoButtonState

        val buttonLifecycleOwner = viewLifecycleOwner
        // Collection stops when the view drops below STARTED, which happens before onDestroyView
        // clears the fields, so the button is never bound after it is cleared.
        buttonLifecycleOwner.lifecycleScope.launch {
            buttonLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state is ignored and the button keeps its previous state.
                dolyameInfoButtonState.collect { state->
                    state?.let { bigbuttState ->
                        button!!.bindState(bigbuttState)
                    }
                }
            }
        }

        val dolyameInfoRecyclerState = viewModel.dolyameInfoRecyclerState
        val recyclerLifecycleOwner = viewLifecycleOwner
        recyclerLifecycleOwner.lifecycleScope.launch {
            recyclerLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission rebinds the whole adapter, with no null filtering.
                dolyameInfoRecyclerState.collect { state->
                    adapter!!.bindState(state)
                }
            }
        }

        // The click is only forwarded; closing is left to the view model.
        closeImage?.onClick { viewModel.closeClick() }
    }
}
