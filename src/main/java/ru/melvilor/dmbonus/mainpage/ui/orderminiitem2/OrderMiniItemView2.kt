/*
 * A card view that shows one order from an OrderMiniItem2.State. It inflates its layout once, and
 * each bindState call copies the state's height, padding, colours, title, order number and
 * optional blocks onto the child views. Each optional block (hint sector, goods previews,
 * notifications, delayed-order info, store QR and contactless lines) is shown when its state value
 * is present and hidden otherwise, so a reused view keeps no stale block. The last bound state is
 * stored, so the border's click listener invokes the current state's click action.
 */
package ru.melvilor.dmbonus.mainpage.ui.orderminiitem2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.databinding.OrderMiniItem2Binding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class OrderMiniItemView2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), OrderMiniItem2.View, TrackableStateHolder {

  /**
   * Null until bindState first runs, so a click before binding does nothing.
   */
  private var state: OrderMiniItem2.State? = null

  override var trackableState: ViewState? = null

  private val binding: OrderMiniItem2Binding

  init {
    layoutInflater.inflate(R.layout.order_mini_item2, this)

    // Binding needs the inflated children, so this must follow the inflate call.
    binding = OrderMiniItem2Binding.bind(this)
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    binding.orderMiniBorder.setOnClickListener {
      state?.click?.invoke()
    }
  }

  companion object {

    /**
     * The 2 dp border stroke is converted to pixels once and shared by all instances.
     */
    private val borderStrokeWidth: Int = DimensionUtils.toPx(Dp(2F))
  }

  private fun setupStoreAccessibility(state: OrderMiniItem2.State) {
    // A null or empty string hides the title and its icon together.
    val storeQRAccessGone = state.storeQRAccess.isNullOrEmpty()

    binding.orderMiniStoreQrAccessTitle.isVisible = !storeQRAccessGone
    binding.orderMiniStoreQrAccessImage.isVisible = !storeQRAccessGone
    if (!storeQRAccessGone) binding.orderMiniStoreQrAccessTitle.text = state.storeQRAccess

    val storeContactlessIssueGone = state.storeContactlessIssue.isNullOrEmpty()

    binding.orderMiniStoreContactlessIssueTitle.isVisible = !storeContactlessIssueGone
    binding.orderMiniStoreContactlessIssueImage.isVisible = !storeContactlessIssueGone
    if (!storeContactlessIssueGone) binding.orderMiniStoreContactlessIssueTitle.text = state.storeContactlessIssue
  }

  override fun bindState(state: OrderMiniItem2.State) {
    this.state = state
    this.trackableState = state.trackableState

    setHeight(state.height.value, binding.orderMiniBackground)
    setPaddingOrSkip(state.dmPadding)

    backgroundTintList = ColorStateList.valueOf(state.contentBackground)
    binding.orderMiniStatus.bindState(state.status)

    (binding.orderMiniBorder.background as? GradientDrawable)?.let { gradientDrawable ->
      gradientDrawable.mutate()
      // The drawable is mutated first so this stroke colour does not spread to other views sharing
      // the same drawable resource.
      gradientDrawable.setStroke(borderStrokeWidth, getColor(state.backgroundColor))
    }

    state.orderHint?.let {
      binding.orderMiniSector.isVisible = true
      binding.orderMiniSector.bindState(state.orderHint)
    } ?: run { binding.orderMiniSector.isVisible = false }

    state.goodsPreviews?.let {
      binding.orderMiniPreviews.bindState(it)
      binding.orderMiniPreviews.isVisible = true
    } ?: run { binding.orderMiniPreviews.isVisible = false }

    listOf(
      binding.orderMiniNumberDate,
      binding.orderMiniNumber,
      binding.orderMiniNumberStroked,
    ).onEach {
      // Visibility of all three number views is reset on every bind before their texts are set.
      it.isVisible = true
    }

    binding.orderMiniNumberDate.text = state.title
    binding.orderMiniNumber.setTextOrHide(state.orderNumber?.let {
      // Only the first six characters are formatted: for "12345678" the string is filled with
      // "123456", while the stroked view below gets "5678".
      binding.orderMiniNumber.context.getString(R.string.order_number).format(it.take(6))
    })
    binding.orderMiniNumberStroked.setTextOrHide(state.orderNumber?.takeLast(4))
    setupStoreAccessibility(state)

    // Visibility is set on every bind, so a null value hides a notification left from an earlier
    // state.
    binding.orderMiniNotification.isVisible = state.notificationState != null
    state.notificationState?.let {
      binding.orderMiniNotification.bindState(it)
    }

    binding.orderMiniInstorePlusNotification.isVisible = state.instorePlusNotification != null
    state.instorePlusNotification?.let {
      binding.orderMiniInstorePlusNotification.bindState(it)
    }

    binding.orderMiniDelayedOrderInfo.isVisible = state.delayedOrderInfo != null
    binding.orderMiniDelayedOrderInfo.run {
      state.delayedOrderInfo?.let {
        bindState(it)
      }
    }
  }

}
