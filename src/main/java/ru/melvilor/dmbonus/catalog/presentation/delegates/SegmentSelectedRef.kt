/*
 * Turns a ShopTypeDelegate's onSelectAction2 into a one-argument function of a
 * SegmentedControlItem.Segment, bound to that delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

/**
 * Bound function reference that forwards a selected segment to its [ShopTypeDelegate] receiver.
 */
internal class SegmentSelectedRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<SegmentedControlItem.Segment, Any?> {
    /**
     * The segment passed in is handed on unchanged, and the result is Unit.
     */
    override fun invoke(p1: SegmentedControlItem.Segment) {
            // Throws if the bound receiver is not a ShopTypeDelegate, before any selection is
            // handled.
            val delegate = (this.receiver as ShopTypeDelegate)
            delegate.onSelectAction2(p1)
    }
}
