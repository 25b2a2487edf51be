/*
 * Shows promocode details in a dialog built on `BaseInfoDialogFragment` and supplies its layout,
 * peek height and size flags. `onViewCreated` finds the views and stores them in nullable fields,
 * which `onDestroyView` clears again. It also hides the base dialog's bottom container, close
 * button, title and title bar, and attaches click listeners to the promocode and basket views. It
 * then subscribes to four view model streams, pairing `dismissEvent` with
 * `PromocodeStateListener`, `requestState` with `PromocodeDataBinder`, `buttonState` with
 * `PromocodeErrorBinder` and `promocodeInfoLiveData` with `PromocodeLoadingBinder`. Each listener
 * receives the fragment, and two of them also receive the view model.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.infodialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.observeEvent
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class PromocodeInfoFragment : BaseInfoDialogFragment() {

    /**
     * `viewModels()` scopes the view model to this fragment, so it survives view recreation but
     * not removal of the fragment.
     */
    override val viewModel: PromocodeInfoViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromocodeInfo
    // Constants
    override val layoutId: Int
        get() = R.layout.promocode_info_view

    /**
     * `getDimension` returns pixels as a float, and `toInt` truncates the value, so 240.75 becomes
     * 240.
     */
    override val initPeekHeight: Int
        get() = resources.getDimension(ru.melvilor.dmbonus.ui.R.dimen.promocode_info_init_height).toInt()

    override val isExpanded: Boolean get() = false

    override val isFullHeight: Boolean get() = false

    // Views
    private var expireDateView: TextView? = null
    /**
     * These view references are valid only between `onViewCreated` and `onDestroyView`, so any
     * code that reads them must expect null outside that span.
     */
    private var descriptionView: TextView? = null
    private var promocodeView: TextView? = null
    private var goToCatalogOrBasketButton: BigButtItemView? = null
    private var goToBasketView: TextView? = null
    private var limitedView: TextView? = null
    private var loadingView: BigProgressErrorView? = null
    private var contentView: ViewGroup? = null

    /**
     * The fields are cleared after `super` so that the fragment does not keep the destroyed view
     * hierarchy alive while it waits for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        expireDateView = null
        descriptionView = null
        promocodeView = null
        goToCatalogOrBasketButton = null
        goToBasketView = null
        limitedView = null
        loadingView = null
        contentView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expireDateView = view.findViewById(R.id.promocode_info_expire_date)

        // The title view is not stored; it is handed to the base class's `setTitle` right away.
        val titleView = view.findViewById<TextView>(R.id.promocode_info_title)
        setTitle(titleView)

        descriptionView = view.findViewById(R.id.promocode_info_description)

        // The click listeners get the fragment rather than the clicked view.
        promocodeView = view.findViewById<TextView>(R.id.promocode_info_promocode).apply {
            onClick(PromocodeClickListener(this@PromocodeInfoFragment))
        }

        goToCatalogOrBasketButton = view.findViewById(R.id.promocode_info_go_to_catalog_or_basket)

        goToBasketView = view.findViewById<TextView>(R.id.promocode_info_go_to_basket).apply {
            onClick(BasketClickListener(this@PromocodeInfoFragment))
        }

        limitedView = view.findViewById(R.id.promocode_info_limited)

        loadingView = view.findViewById(R.id.promocode_info_loading)
        contentView = view.findViewById(R.id.promocode_info_content)

        // These views belong to the base dialog and are hidden so that only this fragment's layout
        // is shown.
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE
        title.visibility = View.GONE
        titleBar.visibility = View.GONE

        showListener = ShowListener(this)

        // Inside `apply`, `this` is the view model, so the labelled `this@PromocodeInfoFragment`
        // is needed to call the fragment's `observe` and `observeEvent`.
        viewModel.apply {
            this@PromocodeInfoFragment.observeEvent(dismissEvent, PromocodeStateListener(this@PromocodeInfoFragment))

            this@PromocodeInfoFragment.observe(requestState, PromocodeDataBinder(this@PromocodeInfoFragment, this))
            this@PromocodeInfoFragment.observe(buttonState, PromocodeErrorBinder(this@PromocodeInfoFragment))
            this@PromocodeInfoFragment.observe(promocodeInfoLiveData, PromocodeLoadingBinder(this@PromocodeInfoFragment, this))
        }
    }

    companion object {
        const val NO_STATE = 0
    }
}
