/*
 * Vertical card that shows a transport company title, a tracking-number row and an optional
 * tracking button, all driven by a TransportCompanyInfo.State. The constructor inflates the layout
 * into itself, looks up each required child and wraps them in the binding. bindState then stores
 * the state and updates those children. The two debounced click handlers read the stored state to
 * forward the tracking number or tracking URL to the state's callbacks, so clicks that arrive
 * before the first bindState find a null state and do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.ui.transportcompany

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.orderdetail.databinding.TransportCompanyInfoViewBinding
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.zoo.R

class TransportCompanyInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle),
        TransportCompanyInfo.View {

    private val binding: TransportCompanyInfoViewBinding

    /**
     * Last state passed to bindState; it is null until then, which is why both click handlers use
     * safe calls.
     */
    private var state: TransportCompanyInfo.State? = null

    init {
        // Inflates with this view as the parent, so the layout's children are attached here
        // directly and can be found by ID below.
        getLayoutInflater().inflate(R.layout.view_transport_company_info, this)

        // Every child of the merged layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup returns null when the ID is absent, and the elvis throw turns that into an
        // error naming the resource, so a layout mismatch fails at construction rather than at
        // first use.
        val trackBtn = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.trackBtn) as ButtonNarrowItemView?
            ?: throw missingView(R.id.trackBtn)
        val trackNumberContainer = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.trackNumberContainer) as LinearLayout?
            ?: throw missingView(R.id.trackNumberContainer)
        val trackNumberCopyIcon = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.trackNumberCopyIcon) as ImageView?
            ?: throw missingView(R.id.trackNumberCopyIcon)
        val trackingNumberTitle = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.trackingNumberTitle) as DmTextView?
            ?: throw missingView(R.id.trackingNumberTitle)
        val transportCompanyTitle = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.transportCompanyTitle) as DmTextView?
            ?: throw missingView(R.id.transportCompanyTitle)

        // Arguments are positional, so their order has to follow the binding constructor's
        // parameter order.
        binding = TransportCompanyInfoViewBinding(
            this,
            trackBtn,
            trackNumberContainer,
            trackNumberCopyIcon,
            trackingNumberTitle,
            transportCompanyTitle
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL

        trackNumberContainer.setOnDebouncedClickListener(::onTrackNumberClick)
        binding.buttonNarrow.setOnDebouncedClickListener(::onTrackOrderClick)
    }

    /**
     * Keeps the state for the click handlers, then refreshes every child. The logo is hidden when
     * trackingNumberTitle is empty, and a null buttonNarrowState hides the button instead of
     * binding it.
     */
    override fun bindState(state: TransportCompanyInfo.State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        with(binding) {
            transportTitle.setTextOrHide(state.transportCompanyTitle)
            subtitle.setTextOrHide(state.trackingNumberTitle)
            logo.setTintColor(R.color.base_dark)
            logo.isVisible = state.trackingNumberTitle.isNotEmpty()
            state.buttonNarrowState?.let {
                buttonNarrow.isVisible = true
                buttonNarrow.bindState(it)
            } ?: run { buttonNarrow.isVisible = false }
        }
    }

    /**
     * Calls onTrackNumberClick only when both the tracking number and the callback are non-null;
     * otherwise the tap is ignored.
     */
    fun onTrackNumberClick(view: View) {
        state?.trackingNumber?.let { trackingNumber ->
            state?.onTrackNumberClick?.invoke(trackingNumber)
        }
    }

    /**
     * Same guard as for the tracking number: with no trackUrl or no onTrackOrderBtnClick the tap
     * does nothing.
     */
    fun onTrackOrderClick(view: View) {
        state?.trackUrl?.let { url ->
            state?.onTrackOrderBtnClick?.invoke(url)
        }
    }
}
