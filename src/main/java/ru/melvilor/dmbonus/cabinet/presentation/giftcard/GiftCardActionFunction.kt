/*
 * Provides a single Function1 that carries out one of four unrelated actions, chosen by the
 * caseIndex given at construction, on a receiver stored as Any and cast to the type that case
 * expects. The first three cases react to a value arriving from a view or flow: a barcode bitmap,
 * a focus flag or a click. Any other index fills a demo DelegateBuilder with controls for a
 * label-discount item.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.graphics.Bitmap
import android.view.View
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItemView
import ru.melvilor.dmbonus.uidemo.delegate.LabelDiscountDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem

/**
 * The caller must pair caseIndex with a receiver of the matching type, because each branch casts
 * the receiver and argument unchecked and a mismatch throws when invoke runs.
 */
internal class GiftCardActionFunction(private val receiver: Any, private val caseIndex: Int) : Function1<Any?, Any> {

    override fun invoke(p0: Any?): Any {
        when (caseIndex) {
            0 -> {
                val receiver = receiver as GiftCardBarcodeFragment
                val p0 = p0 as Bitmap?
                if (p0 != null) receiver.barcodeImage?.setImageBitmap(p0)
                return Unit
            }

            1 -> {
                val receiver = receiver as OrderProblemsFragment
                // The argument is cast to a non-null Boolean, so a null value fails the cast.
                val p0 = p0 as Boolean
                // False clears focus from the input field, and true collapses the app bar; either
                // view may be null, which skips the call.
                if (!p0) {
                    receiver.getInputField()?.clearFocus()
                } else {
                    receiver.getAppBarLayout()?.setExpanded(false)
                }
                return Unit
            }

            2 -> {
                val receiver = receiver as PublishedReviewSortItemView
                val p0 = p0 as View
                // This is the only branch that returns the callee's result instead of Unit.
                return PublishedReviewSortItemView.onClick(receiver, p0)
            }

            else -> {
                // Every index other than 0, 1 and 2, negative ones included, reaches this branch.
                val receiver = receiver as LabelDiscountDemoDelegate
                val p0 = p0 as DelegateBuilder
                with(p0) {
                    // The two labels map onto the receiver's size property, listed in the order
                    // shown.
                    addOptions(
                        receiver::size,
                        ItemMapper.fromPairs(
                            listOf(
                                "Small" to LabelDiscountItem.Size.Small,
                                "Medium" to LabelDiscountItem.Size.Medium,
                            )
                        ),
                    )
                    // The four fill labels are the enum names spelled out, bound to the receiver's
                    // fill property.
                    addSelector(
                        receiver::fill,
                        coil.compose.g(1),
                        ItemMapper.fromPairs(
                            listOf(
                                "FOCUS" to LabelDiscountItem.Fill.FOCUS,
                                "FOCUS_OUTLINE" to LabelDiscountItem.Fill.FOCUS_OUTLINE,
                                "NICE" to LabelDiscountItem.Fill.NICE,
                                "NICE_OUTLINE" to LabelDiscountItem.Fill.NICE_OUTLINE,
                            )
                        ),
                    )
                }
                return Unit
            }
        }
    }
}
