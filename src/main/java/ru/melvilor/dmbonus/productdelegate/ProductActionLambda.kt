/*
 * Packs a kind selector and two untyped arguments into one single-argument function, so one class
 * serves two callbacks: a uuid result sent to an ActionDelegate, or a picture click sent to
 * MediaBlocksPagerAdapter.
 */
package ru.melvilor.dmbonus.productdelegate

import android.view.View
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPagerAdapter

// kind 0 handles an action delegate; any other kind handles a media view click
class ProductActionLambda (
    val kind: Int, val first: Any?,
    val second: Any?
) : Function1<Any?,Unit> {
    override fun invoke(actionDelegate: Any?) {
        when(kind){
            // Arguments are cast only here, so a wrong type throws ClassCastException on invoke,
            // not on construction.
            0 -> (actionDelegate as ActionDelegate).onUuidResult(first as String, second as (() -> Unit)?)
            else -> MediaBlocksPagerAdapter.ViewHolder.onPictureClick(first as MediaWrap, second as MediaBlocksPagerAdapter, actionDelegate as View)
        }
    }
}
