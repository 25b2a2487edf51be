/*
 * Renders one order card: each constructor inflates the layout into this view, attaches the nested
 * goods list to an adapter owned by the card, and sends taps on both the card and the preview
 * interceptor to one click handler. bindState stores the state first and then pushes each field
 * into its widget, hiding most widgets whose field is null or empty. The click handler later reads
 * that stored state, so a tap before the first bind does nothing.
 */
package ru.melvilor.dmbonus.orderslist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.orderslist.databinding.OrdersItemViewBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.fromHtml2
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R as ZooR

class OrdersItemView : ConstraintLayout, OrdersItem.View {

    /**
     * Last bound state. handleOrderClick reads it, so a click always reports the order from the
     * most recent bindState.
     */
    private var state: OrdersItem.State? = null


    /**
     * The two-argument inflate with this view as parent attaches the layout's views directly to
     * the card.
     */
    private val binding = OrdersItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * All three constructors run the same setup, so a change in one must be copied to the other
     * two. The card takes full width and wraps its content height, and the preset margins and
     * padding are applied last.
     */
    constructor(context: Context) : super(context) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_white_rounded_16)

        root = binding.root
        initList()
        setOnClickListener { handleOrderClick() }
        // The preview area gets its own listener so that taps over the previews open the order the
        // same way as taps on the card.
        binding.previewsClickInterceptor.setOnClickListener { handleOrderClick() }
        setMarginsOrSkip(DpRectPresets.presetRect100)
        setPaddingOrSkip(DpRectPresets.presetRect046)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_white_rounded_16)

        root = binding.root
        initList()
        setOnClickListener { handleOrderClick() }
        binding.previewsClickInterceptor.setOnClickListener { handleOrderClick() }
        setMarginsOrSkip(DpRectPresets.presetRect100)
        setPaddingOrSkip(DpRectPresets.presetRect046)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_white_rounded_16)

        root = binding.root
        initList()
        setOnClickListener { handleOrderClick() }
        binding.previewsClickInterceptor.setOnClickListener { handleOrderClick() }
        setMarginsOrSkip(DpRectPresets.presetRect100)
        setPaddingOrSkip(DpRectPresets.presetRect046)
    }

    /**
     * Kotlin runs property initializers before any secondary constructor body, so this adapter
     * already exists when initList attaches it.
     */
    private val listAdapter: RecyclerAdapter = RecyclerAdapter()

    private fun initList() {
        // Change animations are turned off because every bindState rebinds this nested list, and
        // otherwise updated rows would fade.
        binding.orderList.let {
            it.adapter = listAdapter
            it.layoutManager = LinearLayoutManager(it.context)

            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * The callback fires only when orderCode is non-null. The guid is passed as it is, even when
     * it is null.
     */
    private fun handleOrderClick() {
        state?.orderCode?.let {
            state?.clickAction?.invoke(it, state?.guid)
        }
    }


    /**
     * Only null or zero-length text hides the row. A string of spaces counts as text and is shown
     * after HTML parsing.
     */
    private fun setDescription(description: String?) {
        if (description?.takeIf { it.length > 0 } != null) {
            binding.deliveryText.visibility = View.VISIBLE
            binding.deliveryText.text = description.fromHtml2()
        } else {
            binding.deliveryText.visibility = View.GONE
        }
    }

    /**
     * The whole background is replaced on every bind, so a card that was outlined goes back to
     * plain when a later state has isNeedOutline false.
     */
    private fun setOutlined(needOutline: Boolean) {
        if (needOutline) {
            this.setBackgroundResource(R.drawable.background_white_with_note_outline_rounded_16)
        } else {
            this.setBackgroundResource(R.drawable.background_white_rounded_16)
        }
    }

    /**
     * The view is visible exactly when the state is non-null, and it is rebound only then. A null
     * hides the view but leaves its earlier content in place.
     */
    private fun setPickup(state: NotificationItem.State?) {
        binding.pickupNotification.also {
            it.isVisible = state?.also { state -> it.bindState(state) } != null
        }
    }

    private fun setPreviewState(previewsState: BasketGoodsPreviewItem.State) {
        binding.previews.also {
            it.bindState(previewsState)
            it.visibility = VISIBLE
        }
    }

    /**
     * When textColor is null the color is not reset, so the text keeps whatever color an earlier
     * bind set.
     */
    private fun setPriceTitle(state: ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem.State?) {
        state?.also {
            binding.paymentSumText.visibility = View.VISIBLE
            binding.paymentSumText.text = it.text
            it.textColor?.also { color ->
                binding.paymentSumText.setTextColor(getColor(color))
            }
        } ?: let {
            binding.paymentSumText.visibility = View.GONE
        }
    }


    private fun setStatus(status: LabelItem.State?) {
        binding.statusLabel.also {
            it.isVisible = status?.also { state: LabelItem.State -> it.bindState(state) } != null
        }
    }

    /**
     * For orderNumber "1234567890", titleNumber formats "123456" through the order_number string
     * and titleNumberStroked shows "7890". The 16dp top margin depends on the status label and
     * family icon visibility, so both must be set before this runs.
     */
    private fun setTitle(title: String?, orderNumber: String?) {
        binding.titleText.setTextOrHide(title)
        binding.titleNumber.setTextOrHide(orderNumber?.let { String.format(context.getString(ZooR.string.order_number), it.take(6)) })
        binding.titleNumberStroked.setTextOrHide(orderNumber?.takeLast(4))
        binding.titleText.setTopMargin(if (binding.statusLabel.isVisible || binding.statusFamilyIcon.isVisible) 16.dp.toPx() else 0)
    }

    private fun setUpBtn(repeatOrderBtnState: ButtonItem.State?) {
        binding.repeatButton.bindStateOptional(repeatOrderBtnState)
    }

    /**
     * Each store note shows its title and its icon together, and only when its text is non-empty.
     * The text is set only in that case, so a hidden title keeps its old text.
     */
    private fun setupStoreAccessibility(state: OrdersItem.State) {
        val sptEmpty = state.storeQRAccess.isNullOrEmpty()

        binding.apply {
            qrAccessTitle.visibility = if (!sptEmpty) View.VISIBLE else View.GONE
            qrAccessIcon.visibility = if (!sptEmpty) View.VISIBLE else View.GONE

            if (!sptEmpty) {
                qrAccessTitle.setText(state.storeQRAccess)
            }
        }

        val tspeEmpty = state.storeContactlessIssue.isNullOrEmpty()

        binding.apply {
            contactlessIssueTitle.visibility = if (!tspeEmpty) View.VISIBLE else View.GONE
            contactlessIssueIcon.visibility = if (!tspeEmpty) View.VISIBLE else View.GONE

            if (!tspeEmpty) {
                contactlessIssueTitle.setText(state.storeContactlessIssue)
            }
        }
    }

    private val root: View

    /**
     * Status and family icon are bound before setTitle because setTitle reads their visibility to
     * pick its top margin.
     */
    override fun bindState(state: OrdersItem.State) {
        this.state = state

        setOutlined(state.isNeedOutline)
        setStatus(state.status)
        binding.statusFamilyIcon.visibility = if (state.isFamilyOrder) View.VISIBLE else View.GONE
        setTitle(state.title, state.orderNumber)
        setPriceTitle(state.price)
        setDescription(state.description)
        setPickup(state.pickupNotificationState)
        setPreviewState(state.previewsState)
        listAdapter.bindState(state.listState)

        setUpBtn(state.repeatOrderBtnState)

        setupStoreAccessibility(state)
    }
}
