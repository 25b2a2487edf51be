/*
 * Builds a white rounded card that reports basket goods which cannot be delivered. init inflates
 * the layout, looks up the child views into a binding, wires the click listeners and attaches a
 * list adapter; bindState later feeds in an UnavailableDelivery.State. The listeners are
 * registered once but read the stored dialog-state and callback fields only when tapped, so each
 * bindState changes what a tap does without registering them again. bindState stores those fields
 * before it fills the text, the preview, the error list and the warning visibility.
 */
package ru.melvilor.dmbonus.checkout.ui.unavailabledelivery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.checkout.databinding.UnavailableDeliveryBinding
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

class UnavailableDeliveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), UnavailableDelivery.View {

    private val binding: UnavailableDeliveryBinding
    /**
     * Nullable only in its type: init assigns it before any bindState call, and setViewContent
     * feeds it the error descriptions.
     */
    private var adapter: RecyclerAdapter? = null

    /**
     * Replaced on every bind; taps on the title, the text and the click area hand this value to
     * click.
     */
    private var basketGoodsListDialogState: BasketGoodsListDialogState? = null
    private var click: ((BasketGoodsListDialogState) -> Unit)? = null
    private var actionWaringClick: (() -> Unit)? = null

    init {
        getLayoutInflater().inflate(R.layout.view_unavailable_delivery, this)
        // Must come after inflation so that the child views exist to be found.
        binding = findBinding()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setListeners()
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_16)
        setMarginRect(DpRectPresets.presetRectCard)

        adapter = RecyclerAdapter()

        // Vertical list of error descriptions; nested scrolling is switched off so the list does
        // not start its own nested scroll inside a scrolling parent.
        binding.unavailableDeliveryErrorList.apply {
            adapter = this@UnavailableDeliveryView.adapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Looks up each child by id and throws NullPointerException naming the missing resource if one
     * is absent; the warning text is checked but not kept in the binding.
     */
    private fun findBinding(): UnavailableDeliveryBinding {
        // Every child view must be present in the inflated layout
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val actionWarning = requireView<FrameLayout>(R.id.unavailable_delivery_action_warning)
        requireView<DmTextView>(R.id.unavailable_delivery_action_warning_text)
        val click = requireView<View>(R.id.unavailable_delivery_click)
        val errorList = requireView<RecyclerView>(R.id.unavailable_delivery_error_list)
        val goodsPreview = requireView<BasketGoodsPreviewItemView>(R.id.unavailable_delivery_goods_preview)
        val text = requireView<DmTextView>(R.id.unavailable_delivery_text)
        val title = requireView<DmTextView>(R.id.unavailable_delivery_title)
        return UnavailableDeliveryBinding(this, actionWarning, click, errorList, goodsPreview, text, title)
    }

    /**
     * Three of the four targets share one action, in which the lambda passes the stored dialog
     * state to the stored click callback; the warning frame calls actionWaringClick instead, which
     * may be null.
     */
    private fun setListeners() = with(binding) {
        unavailableDeliveryTitle.setOnClickListener {
            basketGoodsListDialogState.withNonNull2(click) { it1, it2 -> it2(it1) }
        }
        unavailableDeliveryClick.setOnClickListener {
            basketGoodsListDialogState.withNonNull2(click) { it1, it2 -> it2(it1) }
        }
        unavailableDeliveryActionWarning.setOnClickListener { actionWaringClick?.invoke() }
        unavailableDeliveryText.setOnClickListener {
            basketGoodsListDialogState.withNonNull2(click) { it1, it2 -> it2(it1) }
        }
    }

    private fun setViewContent(state: UnavailableDelivery.State) = with(binding) {
        unavailableDeliveryTitle.setTextOrHide(state.title)
        unavailableDeliveryText.setTextOrHide(state.text)

        // The second also receives the result of the safe call, which is null when there is no
        // preview state, so the preview is shown only for a non-null goodsPreviewState and is gone
        // otherwise.
        state.goodsPreviewState?.also { unavailableDeliveryGoodsPreview.bindState(it) }
            .also { unavailableDeliveryGoodsPreview.visibility = if (it != null) View.VISIBLE else View.GONE }

        val errorDescriptionList = state.errorDescriptionList
        // The size and colour from titleStyle are applied only when there is no error list; when a
        // list is present, the title keeps the style it had before.
        if (errorDescriptionList != null) {
            adapter?.bindState(errorDescriptionList)
            unavailableDeliveryErrorList.visibility = View.VISIBLE
        } else {
            unavailableDeliveryErrorList.visibility = View.GONE
            unavailableDeliveryTitle.setTextSize(state.titleStyle.sizeInDp.toFloat())
            unavailableDeliveryTitle.setTextColor(ContextCompat.getColor(context, state.titleStyle.textColor))
        }

        unavailableDeliveryActionWarning.visibility = if (state.showActionsWarning) View.VISIBLE else View.GONE
    }

    override fun bindState(state: UnavailableDelivery.State) {
        // Padding and the onView hook run on every bind, before any content is set.
        setPaddingOrSkip(state.dmPadding)
        state.onView?.invoke()
        // Overwrites the fields that the listeners wired in init read, so taps act on the most
        // recently bound state.
        basketGoodsListDialogState = state.basketGoodsListDialogState
        click = state.click
        actionWaringClick = state.actionWarningClick
        setViewContent(state)
    }
}
