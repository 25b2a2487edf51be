/*
 * Shows a vertical list screen whose items come entirely from the view model's published list.
 * onCreateView lets the base class inflate the layout, then sets up the recycler with a layout
 * manager, spacing decoration and a new adapter, starts the view model and observes
 * recyclerViewState. Each non-null list goes through bindState to the adapter. The adapter is
 * assigned before the observer is registered because bindState reads the lateinit adapter field,
 * which would throw if still unset.
 */
package ru.melvilor.dmbonus.presentation.uidemo

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp

@AndroidEntryPoint
class UiDemoFragment : BaseFragment<UiDemoNavigation, UiDemoViewModel>() {

    override val layoutId: Int?
        get() = R.layout.ui_demo_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UiDemo

    override val viewModel by viewModels<UiDemoViewModel>()

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * These three are assigned only in onCreateView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recycler: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: RecyclerAdapter

    @Inject
    lateinit var nav: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        "savedInstanceState=$savedInstanceState"
        return super.onCreateView(inflater, container, savedInstanceState).also { view ->

            with(view) {
                recycler = findViewById(R.id.ui_demo_recycler)
                // The layout manager uses the default vertical orientation. Change animations are
                // switched off next, so a rebound item updates in place without a cross-fade.
                layoutManager = LinearLayoutManager(this@UiDemoFragment.context)
                (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                recycler.layoutManager = layoutManager
                // Every item gets 16dp left, top and right insets. Title items get only 4dp below,
                // so a title sits close to what follows: title-to-item gap is 4+16=20dp,
                // item-to-item gap is 16+16=32dp.
                recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        if (view is TitleItem.View) {
                            outRect.left = 16f.dp
                            outRect.top = 16f.dp
                            outRect.right = 16f.dp
                            outRect.bottom = 4f.dp
                        } else {
                            outRect.left = 16f.dp
                            outRect.top = 16f.dp
                            outRect.right = 16f.dp
                            outRect.bottom = 16f.dp
                        }
                    }
                })
                adapter = RecyclerAdapter()
                recycler.adapter = adapter
            }

            // Runs each time the view is created, so it is called again when the view is rebuilt.
            viewModel.start()

            // Observing with viewLifecycleOwner ties the observer to the current view, so a
            // rebuilt view does not add a second live observer. Null lists are skipped.
            viewModel.recyclerViewState.observe(viewLifecycleOwner) { list ->
                if (list != null) {
                    bindState(list)
                }
            }
        }
    }

    /**
     * Passes the whole list to the adapter in one call.
     */
    fun bindState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)
    }
}
