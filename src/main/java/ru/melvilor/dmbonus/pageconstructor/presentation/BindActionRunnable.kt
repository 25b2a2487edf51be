/*
 * Hands one recycler action to the fragment's current adapter when run, and does nothing once that
 * adapter has been set to null.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import com.melvilor.recycli.adapters.RecyclerAction

internal class BindActionRunnable(private val fragment: PageConstructorFragment, private val action: RecyclerAction) : Runnable {

    override fun run() {
        fragment.adapter?.bindAction(action)
    }
}
