/*
 * Shows a bottom sheet of cancel-bonus information and reports analytics on how it is viewed and
 * dismissed. Once the view exists, four coroutines bind the header, buttons, title and caption to
 * view-model flows, but only while the view lifecycle is at least STARTED. After that, the view
 * model is started. Scroll changes, plus one check posted after layout, tell the view model
 * whether content below the visible area is still hidden. Views come from a hand-written binder
 * that looks up each one by ID.
 */
package ru.melvilor.dmbonus.orders.presentation.cancelbonusinfobottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.orders.databinding.CancelBonusInfoBottomSheetBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class CancelBonusInfoBottomSheet : BaseBottomSheet() {

    override val viewModel: CancelBonusInfoBottomSheetViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.fragment_cancel_bonus_info_bottomsheet

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CancelBonusInfoBottomSheet

    private val binding by viewBinding(BindingInflater)

    /**
     * The dismissal event is sent only when the view model holds data. When the data is null,
     * cancelling sends nothing. The percent is widened to Double for the analytics call.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.data?.let { data ->
            viewModel.analytics.onCancelBonusInfoDismissed(data.orderCode, data.amountPercent.toDouble())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local helper lets the scroll listener and the posted first check report hidden
        // content in the same way.
        fun onContentHiddenChanged(isHidden: Boolean) {
            viewModel.setContentHiddenToAnalytics(isHidden = isHidden)
        }

        // canScrollVertically(1) is true while content remains below the visible area, so true
        // means part of the content is still hidden.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onContentHiddenChanged(isHidden = v.canScrollVertically(1))
        })

        with(binding) {
            // Each flow needs its own coroutine because collect suspends for as long as it runs.
            // repeatOnLifecycle cancels collection on stop and relaunches it on start, so views
            // are not bound while the sheet is stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.headerState.collect {
                        header.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.buttons.collect {
                        buttons.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.title.collect {
                        // A null title is skipped, so the title view keeps whatever it last
                        // showed.
                        if (it != null) {
                            title.bindState(it)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.caption.collect {
                        caption.bindState(it)
                    }
                }
            }
        }

        viewModel.start()
        // The check is posted so it runs after the scroll view is laid out and knows its content
        // height. Without it, a sheet that never scrolls would never report its state. The double
        // not leaves the value unchanged, so this reports the same thing as the listener.
        binding.scrollView.post(object : Runnable {
            override fun run() {
                onContentHiddenChanged(
                    isHidden = binding.scrollView.canScrollVertically(1).not().not()
                )
            }
        })
    }

    /**
     * Each required child is found by ID. A missing one throws a NullPointerException that names
     * the resource, so a layout lacking any of these views fails as soon as the binding is built.
     */
    private object BindingInflater : (View) -> CancelBonusInfoBottomSheetBinding {
        override fun invoke(v: View): CancelBonusInfoBottomSheetBinding {
            val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(v, R.id.buttons)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.buttons)))
            val caption = ViewBindings.findChildViewById<DmTextItemView>(v, R.id.caption)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.caption)))
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(v, R.id.header)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.header)))
            // rare_chance is only required to be present, the binding does not keep it
            ViewBindings.findChildViewById<DmTextView>(v, R.id.rare_chance)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.rare_chance)))
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(v, R.id.scroll_view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.scroll_view)))
            val title = ViewBindings.findChildViewById<DmTextItemView>(v, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.title)))
            // The root view must be a ConstraintLayout, or this cast throws a ClassCastException.
            val components = CancelBonusInfoBottomSheetBinding(
                v as ConstraintLayout,
                buttons,
                caption,
                header,
                scrollView,
                title
            )
            return components
        }
    }
}
