/*
 * For each OrderSumModel, writes the sum, formatted by androidx.work.o.b, into titleView. It also
 * shows the old sum struck through beneath it, or removes that view from the layout when no old
 * sum exists.
 */
package spay.payment

import android.content.Context
import android.graphics.Paint
import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class OrderSummaryCollector(
    private val binding: ListLayoutBinding,
    private val context: Context,
    ) : FlowCollector<OrderSumModel> {

    override suspend fun emit(value: OrderSumModel) {
        binding.titleView.text = androidx.work.o.b(value.sum, context)

        with(binding.spaySlcsActvOrderSumOld) {
            val oldSum = value.oldSum?.let { androidx.work.o.b(it, this.context) }
            // GONE rather than INVISIBLE, so an absent old sum takes up no space.
            visibility = if (oldSum != null) View.VISIBLE else View.GONE
            text = oldSum
            // This assignment replaces all existing paint flags with strike-through only.
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

    }
}
