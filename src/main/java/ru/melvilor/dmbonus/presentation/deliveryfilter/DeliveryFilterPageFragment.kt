/*
 * Shows one page of delivery filter results: the list of recycler items for one `type`, taken from
 * a shared `DeliveryFilterViewModel`. In `onViewCreated` the fragment looks up its views, builds a
 * fresh adapter and subscribes to that type's entries in `models` and `requestStates`. Item lists
 * go to the adapter, while request states choose which of the progress, empty and list views is
 * visible. `type` and `viewModel` must be assigned before the view is created. If `viewModel` is
 * null, nothing is observed and the page stays as inflated.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.zoo.R

class DeliveryFilterPageFragment : Fragment() {

    /**
     * Key into the view model's `models` and `requestStates` maps; read in `onViewCreated`, so it
     * must be set before then whenever `viewModel` is non-null.
     */
    lateinit var type: DeliveryFilterViewModel.Type

    var viewModel: DeliveryFilterViewModel? = null

    /**
     * Before the view exists the value is only stored; `onViewCreated` copies it onto the
     * recycler, and later changes apply at once.
     */
    var allowNested = true
        set(value) {
            field = value
            if (::recycler.isInitialized)
                recycler.isNestedScrollingEnabled = value
        }

    private lateinit var recycler: DmSafeRecyclerView
    private lateinit var empty: FrameLayout
    private lateinit var emptyText: TextView
    private lateinit var progress: ProgressSimpleItemView

    /**
     * Replaced in `onViewCreated` by a manager built after the fragment is attached.
     */
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(context)

    private lateinit var adapter: RecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.delivery_filter_page_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById(R.id.delivery_filter_page_recycler)
        empty = view.findViewById(R.id.delivery_filter_page_empty)
        emptyText = view.findViewById(R.id.delivery_filter_page_empty_text)
        progress = view.findViewById(R.id.delivery_filter_page_progress)

        recycler.isNestedScrollingEnabled = allowNested
        layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        adapter = RecyclerAdapter()
        recycler.adapter = adapter

        viewModel?.apply {
            // Tied to `viewLifecycleOwner`, so the observers stop when the view is destroyed and
            // are added again on the next view. Null lists are ignored, and a type with no entry
            // in a map is not observed.
            models[type]?.observe(viewLifecycleOwner, Observer { recyclerState ->
                if (recyclerState != null) {
                    bindRecyclerState(recyclerState)
                }
            })
            requestStates[type]?.observe(
                viewLifecycleOwner,
                Observer { requestState -> bindRequestState(requestState) }
            )
        }
    }

    fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)
    }

    private fun bindRequestState(requestState: RequestState) {
        // Exactly one of the three views is left visible for each state.
        when (requestState) {
            is RequestState.Error,
            is RequestState.Progress -> {
                empty.visibility = View.GONE
                recycler.visibility = View.GONE
                progress.visibility = View.VISIBLE
                progress.bindState(
                    ProgressSimpleItem.State(
                        id = "progress",
                        requestState = requestState
                    )
                )
            }
            is RequestState.Empty -> {
                // The empty message comes from the state itself.
                empty.visibility = View.VISIBLE
                recycler.visibility = View.GONE
                progress.visibility = View.GONE
                emptyText.text = requestState.emptyText
            }
            is RequestState.Idle -> {
                empty.visibility = View.GONE
                // Only the idle state shows the list; items bound earlier stay in the adapter
                // while it is hidden.
                recycler.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        }
    }
}
