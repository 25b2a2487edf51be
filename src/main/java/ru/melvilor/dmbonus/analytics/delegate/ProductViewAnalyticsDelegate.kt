/*
 * Keeps a view counter and an insertion-ordered map of product entries keyed by goods id, with
 * values normalized when added. addProduct stores availability as 1 or 0, an ISO date reformatted
 * to dotted form, the quantity stripped of non-digits, the discount with a percent sign, and a
 * missing comment as 0. Adding the same id again replaces its entry but keeps its first position.
 * flush walks the entries in that order, builds comma-joined strings per field in length-limited
 * chunks, and empties the map at the end.
 */
package ru.melvilor.dmbonus.analytics.delegate

import java.text.ParseException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.time.DateUtils2

class ProductViewAnalyticsDelegate : AnalyticsDelegate {

    private var counter = 0

    override val count: Int
        get() = counter

    override fun increment() {
        counter++
    }

    class ProductEntry(
        val available: String,
        val name: String?,
        val date: String?,
        val digits: String,
        val discount: String,
        val comment: String
    )

    private val products = linkedMapOf<String, ProductEntry>()

    override fun flush(viewType: Analytics.ProductViewFrom, from: String?, section: String?) {
        with(
            object {
                // The anonymous object holds one builder per field. Its no-argument flush only
                // clears them all, and inside the with block it is what the bare flush() calls
                // resolve to.
                val id = StringBuilder()
                val comment = StringBuilder()
                val discount = StringBuilder()
                val digits = StringBuilder()
                val date = StringBuilder()
                val name = StringBuilder()
                val available = StringBuilder()
                fun flush() {
                    id.clear()
                    comment.clear()
                    discount.clear()
                    digits.clear()
                    date.clear()
                    name.clear()
                    available.clear()
                }
            }
        ) {
            products.keys.forEach {
                val item = products[it]

                // start a new batch once any field would reach 100 characters
                if (
                    id.length + it.length >= 100 ||
                    date.length + (item?.date?.length ?: 0) >= 100 ||
                    digits.length + (item?.digits?.length ?: 0) >= 100
                ) {
                    flush()
                }

                // Every field gets a trailing comma, and a null value is appended as the text
                // null. For example, ids A then B give "A,B,".
                id.append(it).append(",")
                comment.append(item?.comment).append(",")
                discount.append(item?.discount).append(",")
                digits.append(item?.digits).append(",")
                date.append(item?.date).append(",")
                name.append(item?.name).append(",")
                available.append(item?.available).append(",")
            }
            flush()
        }
        products.clear()
    }

    override fun addProduct(
        goodId: String,
        isAvailable: Boolean?,
        productName: String?,
        availableDate: String?,
        availableQuantity: String,
        discount: Int?,
        comment: String?
    ) {
        val available = if (isAvailable == true) "1" else "0"
        val name = productName
        // A date that fails to parse is treated like a missing one, so the stored date is null.
        val parsedDate = try {
            availableDate?.let { DateUtils2.isoDateTimeFormat.parse(it) }
        } catch (e: ParseException) {
            null
        }
        val date = if (parsedDate == null) null else DateUtils2.dotDateFormat.format(parsedDate)
        // Example: "12 pcs" becomes "12", and input with no digits becomes an empty string.
        val parsedQuantity = availableQuantity.replace("""\D""".toRegex(), "")
        val parsedDiscount = "${discount ?: 0}%"
        val parsedComment = comment ?: "0"
        products[goodId] = ProductEntry(available, name, date, parsedQuantity, parsedDiscount, parsedComment)
    }
}
