/*
 * Wraps GoodsDelegate.tagClicked as a one-argument String callback bound to an owner, forwarding
 * each tapped tag to that delegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class TagClickedReference(owner: Any?) : FunctionReferenceImpl(1, owner, GoodsDelegate::class.java, "tagClicked", "tagClicked(Ljava/lang/String;)V", 0), (String) -> Unit {
            /**
             * The receiver must be a GoodsDelegate, or the cast throws.
             */
            override fun invoke(tag: String) = (receiver as GoodsDelegate).tagClicked(tag)
        }
