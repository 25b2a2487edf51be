/*
 * Builds the conditions bottom sheet in code and feeds it from the view model. onCreateView lets
 * the base class build its view, then adds a list and a close cross to its main container.
 * onViewCreated starts the view model with the fragment arguments, hides the base placeholder and
 * error views, and streams the view model's item lists into the shared adapter.
 */
package ru.melvilor.dmbonus.children.conditions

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.KeyboardUtils.hideKeyboard
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
* Шторка для отображения условий создания и использования бонусов
*/
class ConditionsBottomSheetFragment : ConditionsBottomSheetBase() {

    /**
     * One adapter per fragment instance, used both as the list's adapter and as the target of the
     * binding coroutine, so both see the same data.
     */
    private val adapter = RecyclerAdapter()
    private val viewModel by viewModels<ConditionsViewModel>()

    override val screenName get() = Analytics.ScreenName.BirthdaySecondShortConditionBottomSheetFragment
    override val isDeepDiscountScreen get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is returned unchanged; `also` only adds children, and does nothing if
        // mainContainer is null.
        return super.onCreateView(inflater, container, savedInstanceState).also { v ->

            mainContainer?.addView(
                RecyclerView(v.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(RecyclerItemDecoration())
                    // The label is needed because inside apply a bare `adapter` means the
                    // RecyclerView's own property.
                    adapter = this@ConditionsBottomSheetFragment.adapter
                }
            )
            mainContainer?.addView(
                ImageView(v.context).apply {
                    // FrameLayout params with END gravity place the cross at the container's
                    // trailing edge.
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.END
                    }
                    setMarginRect(DpRectPresets.presetRect102)
                    setImageResource(R.drawable.ic_other_bigcross)
                    // The listener hides the sheet only when the bottom sheet behaviour exists and
                    // is hideable; otherwise the click does nothing.
                    setOnDebouncedClickListener(BottomSheetCloseClickListener(this@ConditionsBottomSheetFragment))
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // start runs only when arguments are present, and again on each view recreation, which
        // rebuilds the item list.
        arguments?.let(viewModel::start)
        hideKeyboard(this)

        // Both base views are hidden because content is shown only through the list.
        placeholderView?.visibility = View.GONE
        errorView?.visibility = View.GONE

        val flow = viewModel.state
        // Launched in the view's lifecycle scope, so collection ends with the view;
        // repeatOnLifecycle stops collecting below STARTED and resumes above it, and the state
        // flow then delivers its latest list.
        viewLifecycleOwner.lifecycleScope.launch {
            ConditionsBindingCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED, flow, adapter)
        }
    }
}
