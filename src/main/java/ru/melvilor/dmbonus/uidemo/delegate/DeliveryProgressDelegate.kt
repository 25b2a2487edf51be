/*
 * Demonstrates free-delivery progress. A radio group picks amount, and toRecyclerItem shows a
 * notification with a progress ring. Each pick also shows a progress snackbar. Both paths derive
 * progress as amount × 20 and switch to the success text at 100, and lastProgress carries the
 * previous snackbar's progress into the next one.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import java.math.BigDecimal

import ru.melvilor.dmbonus.ext.makeCurrencyBold
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeliveryProgressDelegate(
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
) : DemoDelegate, DemoActionHandler {

    private val rouble = resManager.getString(R.string.rouble)

    var parent: DemoStateUpdater? = null
    /**
     * Progress of the last shown snackbar; it starts from 0 and only updateProgress changes it.
     */
    var lastProgress = 0
    var amount: Int = 1

    override fun getType(): ItemType = ItemType.AdditionalType("ProgressBarCircle")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    // The amounts 1 to 5 fill the ring by fifths; each choice also shows the progress snackbar.
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        addRadioGroup(::amount, { updateProgress() }, (1..5).toList().toLabeledItems())
    }.items

    override fun toRecyclerItem(): RecyclerItem {
        // amount * 100000 / 5000 equals amount * 20. Amount 3 gives 60, which shows the progress
        // text; amount 5 gives 100, the only value above 99.
        val reachedProgress = amount * 100000 / 5000
        val text = when {
            // Below 100 the text always formats the fixed price 1234, whatever the amount, and
            // passes it through makeCurrencyBold with the rouble string.
            reachedProgress > 99 -> resManager.getString(R.string.free_delivery_success_state)

            else -> resManager
                .getFormattedString(R.string.free_delivery_progress_state, PriceFormatter.formatPriceWithCurrency(BigDecimal(1234)))
                .makeCurrencyBold(rouble)
        }
        return NotificationItem.State(
            id = "dsfaas",
            size = NotificationItem.Size.Medium,
            caption = TextValueState(text),
            fill = NotificationItem.Fill.Default,
            progressBar = ProgressBarCircleItem.State(
                id = "progress",
                progressImage = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_delivery,
                progress = reachedProgress
            )
        )
    }

    fun updateProgress() {
        // Same formula as toRecyclerItem, but here the snackbar text skips makeCurrencyBold.
        val reachedProgress = amount * 100000 / 5000
        val text = when {
            reachedProgress > 99 -> resManager.getString(R.string.free_delivery_success_state)
            else -> resManager.getFormattedString(R.string.free_delivery_progress_state, PriceFormatter.formatPriceWithCurrency(BigDecimal(1234)))
        }
        nav.showIconSnackbar(
            text = text,
            progress = reachedProgress,
            prevProgress = lastProgress
        )
        // Saved after the call, so the next snackbar gets this one as prevProgress. Picking 2 then
        // 4 sends 40 with prev 0, then 80 with prev 40.
        lastProgress = reachedProgress
    }
}
