/*
 * Supplies a demo entry for the cumulative discount kit element, built entirely from fixed sample
 * data: a title, a partly colored description and conditions line, a brand icon URL and a row of
 * five percentage progress labels. The demo has no settings of its own, so the same state is
 * produced on every call and no control items go with it.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType

class CumulativeDiscountDelegate(
    val navCumulativeDiscount: CumulativeDiscountNavigator
) : DemoDelegate {

    /**
     * The item type ties this demo to the kit's CumulativeDiscountItem class.
     */
    override fun getType(): ItemType = ItemType.UiKitElementType(CumulativeDiscountItem::class.java)
    override fun toRecyclerItem(): RecyclerItem {
        return CumulativeDiscountItem.State(
            id = "ui_cumulative_discount",
            title = "Накопительная скидка на\u00A0бренд Manu",
            description = buildSpannedString {
                append("Покупайте каждый месяц и\u00A0растите скидку. ")
                // Only the text appended inside this color block gets the blue span; the rest of
                // the description keeps the view's default color.
                color(Color.parseColor("#0073E6")) { append("Как это?") }
            },
            conditions = buildSpannedString {
                append("Купите на ")
                // The amount is the only green part of the conditions, and its digit groups and
                // ruble sign are joined by non-breaking spaces so the amount never wraps apart.
                color(Color.parseColor("#00A743")) { append("2\u00A0000\u00A0₽") }
                append(" в этом месяце")
            },
            brandIconUrl = "https://static.shop.example/media_pim/UO3JFhtVvk2HCPUKYNn87cf7tk42baR9cWhQ1kdFJdc=.jpg",
            progressLabelsStates = listOf(
                CumulativeDiscountItem.ProgressLabelState(
                    text = "3%"
                ),
                CumulativeDiscountItem.ProgressLabelState(
                    text = "4%"
                ),
                CumulativeDiscountItem.ProgressLabelState(
                    text = "5%", isInProgress = true
                ),
                CumulativeDiscountItem.ProgressLabelState(
                    text = "6%", isCurrent = true
                ),
                CumulativeDiscountItem.ProgressLabelState(
                    text = "7%"
                )
            ),
            onItemClickListener = CumulativeDiscountAnalyticsListener(this)
        )
    }

    /**
     * Null rather than a list, since this demo offers no controls to build.
     */
    override fun getItems(): List<DemoItem>? = null
}
