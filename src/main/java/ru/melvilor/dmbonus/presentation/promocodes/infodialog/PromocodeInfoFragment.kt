/*
 * Shows a promocode's details in a bottom sheet that is neither full height nor expanded. On view
 * creation it binds the views, starts the view model with the fragment arguments once the sheet is
 * shown, and subscribes to the view model's streams. The request state switches between a loading
 * view and the content, and when the content appears the sheet's peek height is animated to the
 * content's measured height after one layout pass. The promocode info stream fills the text fields
 * and decides whether the code, the basket link and the limit label are visible.
 */
package ru.melvilor.dmbonus.presentation.promocodes.infodialog

import ru.melvilor.dmbonus.analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.observe
import extensions.observeEvent
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.zoo.R.id as ViewIds

@AndroidEntryPoint
class PromocodeInfoFragment: ListBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment and not the
     * activity.
     */
    override val viewModel: PromocodeInfoViewModel by viewModels()

    private var expireDate: TextView? = null
    private var description: TextView? = null
    private var promocode: TextView? = null
    private var goToCatalogOrBasket: BigButtItemView? = null
    var loading: BigProgressErrorView? = null
    var content: ViewGroup? = null
    private var goToBasket: TextView? = null
    private var limited: TextView? = null

    override fun isFullHeight(): Boolean = false

    override fun isExpanded(): Boolean = false

    override fun getLayoutId(): Int? = ru.melvilor.dmbonus.zoo.R.layout.promocode_info_view

    override fun getScreenName() = Analytics.ScreenName.PromocodeInfo

    private fun initViews(view: View) {
        expireDate = view.findViewById(ViewIds.promocode_info_expire_date)
        title = view.findViewById(ViewIds.promocode_info_title)
        description = view.findViewById(ViewIds.promocode_info_description)
        promocode = view.findViewById<TextView>(ViewIds.promocode_info_promocode).apply {
            this.onClick {
                viewModel.promocodeClicked()
            }
        }
        goToCatalogOrBasket = view.findViewById(ViewIds.promocode_info_go_to_catalog_or_basket)
        goToBasket = view.findViewById<TextView>(ViewIds.promocode_info_go_to_basket).apply {
            this.onClick {
                viewModel.goToBasket()
            }
        }
        limited = view.findViewById(ViewIds.promocode_info_limited)
        loading = view.findViewById(ViewIds.promocode_info_loading)
        content = view.findViewById(ViewIds.promocode_info_content)
        // Hides the inherited sheet chrome so that only this layout's content shows.
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
    }

    private fun observeStates() {
        observeEvent(viewModel.dismiss) {
            dismiss()
        }
        observe(viewModel.requestState) {
            // A null state hides both the loading view and the content, which leaves the sheet
            // body empty.
            if (it == null) {
                content?.visibility = View.GONE
                loading?.visibility = View.GONE
            } else {
                loading?.bindState(it)
                // Exactly one of the loading view and the content is visible, chosen by
                // isProgress.
                loading?.isVisible = it.isProgress
                content?.isVisible = !it.isProgress
                if (!it.isProgress) {
                    content?.let { view ->
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            @SuppressLint("ObsoleteSdkInt")
                            override fun onGlobalLayout() {
                                // Skips the animation when the view has already been detached, for
                                // example if the sheet was dismissed before layout.
                                if (view.isAttachedToWindow) {
                                    animatePeekHeight(view.height, true)
                                }
                                // Removes itself after the first call, so each state animates
                                // once; removing from an observer that is no longer alive would
                                // throw IllegalStateException.
                                if (view.viewTreeObserver.isAlive) {
                                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            }
                        })
                    }
                }
            }
        }
        observe(viewModel.goToCatalogOrBasketState) {
            it?.let { goToCatalogOrBasket?.bindState(it) }
        }
        observe(viewModel.promocodeInfoState) { info ->
            info?.let {
                expireDate?.setOptional(it.expireDate)
                title.setOptional(it.title)
                description?.setOptional(it.fullDescription)
                promocode?.apply {
                    setOptional(info.promocode)
                    isVisible = info.isAvailable
                }
                // The basket link needs both a non-empty catalog URL and an available promocode.
                goToBasket?.isVisible = info.catalogUrl.isNotEmpty() && info.isAvailable
                limited?.isVisible = info.isLimited
                val countLeft = info.countLeft
                // A null count gives an empty label; 3 gives the plural string for 3; 0 or less
                // gives the "promocodes over" string.
                if (countLeft == null) {
                    limited?.text = ""
                } else {
                    val count = countLeft.toInt()
                    limited?.text = if (count > 0) {
                        resources.getQuantityString(
                            R.plurals.promocodes_info_quantity,
                            count,
                            count
                        )
                    } else {
                        getString(R.string.promocode_info_promocodes_over)
                    }
                }
            }
        }
    }

    /**
     * getDimension returns pixels as a float, and toInt truncates, so 200.7 becomes 200.
     */
    override fun getInitPeekHeight(): Int = resources.getDimension(R.dimen.promocode_info_init_height).toInt()

    /**
     * Clears the view fields declared here so the fragment does not hold views after its view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        expireDate = null
        description = null
        promocode = null
        goToCatalogOrBasket = null
        goToBasket = null
        limited = null
        loading = null
        content = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Start is deferred until the sheet is shown; requireArguments throws if the fragment has
        // no arguments.
        setShowListener {
            viewModel.start(requireArguments())
        }
        // Observers are registered after initViews, so the views are already set when the first
        // values arrive.
        observeStates()
    }
}
