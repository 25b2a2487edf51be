/*
 * Shows one promocode's info in a bottom sheet. onViewCreated hides the base sheet's title bar,
 * close button and bottom container. It then binds the layout, attaches the list adapter and the
 * dismiss button, and launches collectors for items, request state and dismissal.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.zoo.R

/**
 * The sheet of one promocode that the promocodes list opens (PromocodeNavigator.showPromocodeInfo):
 * its items come from PromoCodeInfoViewModel; the sheet opens at [dialogWidth] and grows to its
 * content once loaded (BottomSheetHeightAnimator).
 */
class NewPromocodeInfoDialog : PromoCodeDialogBaseFragment() {

    private val viewModel: PromoCodeInfoViewModel by viewModels()

    /**
     * Built lazily by RecyclerAdapterFactory on first use, which is its assignment to the list in
     * onViewCreated.
     */
    val adapter by lazy(RecyclerAdapterFactory())

    lateinit var binding: PromoCodesBinding

    /** The sheet's starting height, from which it grows to its content. */
    val dialogWidth: Int = ViewDimension.Dp(350).value

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.PromocodeInfo

    override val extraLayoutRes: Int get() = R.layout.dialog_promocode_info

    override fun getCustomPeekHeight(): Int = dialogWidth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        // binding is lateinit and set only here, so reading it before onViewCreated throws.
        binding = PromocodeInfoBinder().invoke(view)
        binding.promocodeInfoRv.adapter = adapter
        binding.promocodeInfoIvDismiss.setOnClickListener(DismissClickListener(this))

        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // Each flow gets its own coroutine in the view lifecycle's scope, so all three are
        // cancelled when the view is destroyed, and each collector is given the STARTED state.
        owner.lifecycleScope.launch { PromocodeListCollector(owner, state, viewModel.items, this@NewPromocodeInfoDialog).collect() }
        owner.lifecycleScope.launch { RequestStateCollector(owner, state, viewModel.requestStateFlow, this@NewPromocodeInfoDialog).collect() }
        owner.lifecycleScope.launch { DismissCollector(owner, state, viewModel.dismissFlow, this@NewPromocodeInfoDialog).collect() }
    }
}
