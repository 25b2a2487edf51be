/*
 * Shows a gift row as a full-width frame with preset padding, margins and background, holding one
 * notification view. The child is built by its field initializer, which runs before init, so it
 * already exists when init adds it. bindState passes the nested notification state straight to
 * that child.
 */
package ru.melvilor.dmbonus.bonus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

public class BonusCardGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BonusCardGiftItem.View {

    private var notification: NotificationItemView = createNotificationView()

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPaddingOrSkip(DpRectPresets.giftCardPadding)
        setMarginsOrSkip(DpRectPresets.giftCardMargins)
        setBackgroundResource(R.drawable.bonus_card_gift_background)
        addView(notification)
    }

    private fun createNotificationView() = NotificationItemView(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only the notification part of the state is used here; the id is not read.
     */
    override fun bindState(state: BonusCardGiftItem.State) {
        notification.bindState(state.notificationState)
    }
}
