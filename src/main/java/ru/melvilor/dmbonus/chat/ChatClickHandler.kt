/*
 * Routes one callback value by kind. With kind 0, the target is a ChatFragment and the value is an
 * InfinityState that is bound into the fragment's adapter. With any other kind, the target is a
 * DmToolbarView and the value is a View passed to onRightIconClicked.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

class ChatClickHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val local = target as ChatFragment
                val cast = value as InfinityState?
                with(local)
                {
                    // A null adapter skips binding. A null state with a non-null adapter throws at
                    // the !! operator.
                    adapter?.bindState(cast!!)
                }
            }
            else -> {
                val local = target as DmToolbarView
                val cast = value as View
                with(local)
                {
                    this@with.onRightIconClicked(cast)
                }
            }
        }
    }
}
