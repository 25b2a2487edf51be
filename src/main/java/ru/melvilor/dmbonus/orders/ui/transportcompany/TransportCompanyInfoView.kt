/*
 * Shows a transport company's name, a tappable tracking number with a copy icon, and an optional
 * track-order button, stacked vertically at full width. The init block inflates the layout,
 * resolves five children into a binding, and attaches click handlers that read the stored state
 * only when tapped, so they use the state from the most recent bindState. bindState stores that
 * state, then applies padding, texts, icon tint and visibility, and binds the button's own state.
 */
package ru.melvilor.dmbonus.orders.ui.transportcompany

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.TextViewExt
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.orders.databinding.TransportCompanyInfoViewBinding
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.zoo.R

class TransportCompanyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: TransportCompanyInfoViewBinding

    var state: TransportCompanyInfo.State? = null

    init {
        ViewExt.getLayoutInflater(this).inflate(R.layout.view_transport_company_info, this)
        // Look up the inflated children; a missing one is reported by its resource name
        val trackBtn = ViewBindings.findChildViewById(this, R.id.trackBtn) as ButtonNarrowItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.trackBtn)
            )
        val trackNumberContainer = ViewBindings.findChildViewById(this, R.id.trackNumberContainer) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.trackNumberContainer)
            )
        val trackNumberCopyIcon = ViewBindings.findChildViewById(this, R.id.trackNumberCopyIcon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.trackNumberCopyIcon)
            )
        val trackingNumberTitle = ViewBindings.findChildViewById(this, R.id.trackingNumberTitle) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.trackingNumberTitle)
            )
        val transportCompanyTitle = ViewBindings.findChildViewById(this, R.id.transportCompanyTitle) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.transportCompanyTitle)
            )
        binding = TransportCompanyInfoViewBinding(
            this,
            trackBtn,
            trackNumberContainer,
            trackNumberCopyIcon,
            trackingNumberTitle,
            transportCompanyTitle
        )

        orientation = VERTICAL
        // The view sets full width and content height on itself, so callers that add it without
        // layout params get the same size.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Passes trackingNumber, not the displayed trackingNumberText. Nothing happens while the
        // state or trackingNumber is null.
        ViewExt.setOnClick(binding.trackNumberContainer) {
            state?.let {
                it.trackingNumber?.let { trackNumber ->
                    it.onTrackNumberClick?.invoke(trackNumber)
                }
            }
        }
        // Passes trackUrl to onTrackOrderBtnClick. Nothing happens while the state or trackUrl is null.
        ViewExt.setOnClick(binding.trackBtn) {
            state?.let {
                it.trackUrl?.let { trackNumber ->
                    it.onTrackOrderBtnClick?.invoke(trackNumber)
                }
            }
        }
    }

    fun bindState(state: TransportCompanyInfo.State) {
        this.state = state
        // The state supplies padding here, not margins, so its spacing lies inside this view's own
        // bounds.
        ViewExt.applyPadding(this, state.padding)
        TextViewExt.setTextOrGone(binding.transportCompanyTitle, state.transportCompanyTitle)
        TextViewExt.setTextOrGone(binding.trackingNumberTitle, state.trackingNumberText)
        // The tint uses the fixed basedark1 colour and is applied again on each bind, whatever the
        // state holds.
        setTintColor(binding.trackNumberCopyIcon, R.color.basedark1)
        // The copy icon is shown only when trackingNumberText, the same text placed in
        // trackingNumberTitle, is non-empty. The container's tap handler depends on trackingNumber
        // being non-null, which is a separate check.
        binding.trackNumberCopyIcon.visibility = if (state.trackingNumberText.isNotEmpty()) VISIBLE else GONE
        // A null buttonNarrowState hides the track button with GONE and does not rebind it. A
        // non-null one makes the button visible again before binding, since an earlier state may
        // have hidden it.
        if (state.buttonNarrowState != null) {
            binding.trackBtn.visibility = VISIBLE
            binding.trackBtn.bindState(state.buttonNarrowState)
        } else {
            binding.trackBtn.visibility = GONE
        }
    }
}
