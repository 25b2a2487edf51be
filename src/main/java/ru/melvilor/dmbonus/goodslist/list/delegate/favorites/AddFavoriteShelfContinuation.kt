@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Continuation state of [FavoritesDelegate.addFavoriteShelf]; the sign bit of [label] tells the callee
 * that it is being resumed.
 */
class AddFavoriteShelfContinuation(
    val owner: FavoritesDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    /**
     * The resume call passes null goods, so this field is the only copy of the list kept on this
     * object across suspension.
     */
    var goods: List<Goods>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        return owner.addFavoriteShelf(null, this)
    }
}
