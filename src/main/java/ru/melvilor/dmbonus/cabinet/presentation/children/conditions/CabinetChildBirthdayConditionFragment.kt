/*
 * Shows a child's birthday bonus conditions as a full-height list with a close icon in the top end
 * corner. onCreateView adds the RecyclerView and the icon to mainContainer and keeps the
 * RecyclerView in a field. onViewCreated starts the view model with the fragment arguments, hides
 * the title bar and bottom container, and feeds each state list into the adapter. The adapter
 * belongs to the fragment, while the RecyclerView belongs to the view, so onDestroyView detaches
 * the two.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.conditions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.applyDimen
import ru.melvilor.dmbonus.ext.applyFragmentDefaults
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.Dimens2

class CabinetChildBirthdayConditionFragment : ChildConditionFragment() {

    override val screenName = Analytics.ScreenName.BirthdaySecondShortConditionBottomSheetFragment

    private val viewModel by viewModels<CabinetChildBirthdayConditionViewModel>()
    /**
     * Created once per fragment instance, so it is reused across view recreations; each new
     * RecyclerView is attached to this same adapter.
     */
    private val adapter = RecyclerAdapter()
    private var recyclerView: RecyclerView? = null
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(mainContainer) {
            with(view.context) {
                val recyclerView = RecyclerView(this).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // this@with is the Context receiver of the inner with block, not the
                    // RecyclerView being configured.
                    layoutManager = LinearLayoutManager(this@with)
                    addItemDecoration(RecyclerItemDecoration())
                    // Qualified because a bare adapter inside this apply block would refer to the
                    // RecyclerView's own adapter property.
                    adapter = this@CabinetChildBirthdayConditionFragment.adapter
                }
                addView(recyclerView)
                // The local val shadows the field of the same name, so the qualified this is
                // needed to store the reference that onDestroyView clears.
                this@CabinetChildBirthdayConditionFragment.recyclerView = recyclerView
                val close = ImageView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.END
                    }
                    applyDimen(Dimens2.CLOSE_ICON_DIMEN)
                    setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_bigcross)
                    // Tapping the icon runs a CloseClickListener that holds this fragment.
                    setClickAction(CloseClickListener(this@CabinetChildBirthdayConditionFragment))
                }
                addView(close)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs only when arguments exist; without them the view model's state stays the
        // initial empty list, and the screen shows nothing. It runs again on every view creation,
        // which repeats the analytics event and rebuilds the list.
        arguments?.let { args ->
            viewModel.start(args)
        }
        applyFragmentDefaults()
        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        val state = viewModel.state
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED and is cancelled when it stops.
            // On each restart, the StateFlow redelivers its current list, so the adapter is
            // rebound without waiting for a new value.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { items ->
                    adapter.bindState(items)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter releases its hold on this RecyclerView, so the longer-lived
        // adapter does not keep the destroyed view alive.
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun isExpanded(): Boolean = true
}
