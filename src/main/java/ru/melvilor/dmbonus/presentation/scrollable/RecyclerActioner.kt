/*
 * Publishes a scroll-up request to a list as a one-shot LiveData event.
 */
package ru.melvilor.dmbonus.presentation.scrollable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerAction

class RecyclerActioner : RecyclerActionable {

    private val _recyclerAction = MutableLiveData<RecyclerAction>()
    override val recyclerAction: LiveData<RecyclerAction> = _recyclerAction
    override fun scrollUp(smooth: Boolean) {
        _recyclerAction.value = RecyclerAction.RecyclerScrollAction(smooth)
        // Resetting at once means observers that subscribe later, or subscribe again, get null
        // instead of the old scroll, so observers must skip null.
        _recyclerAction.value = null
    }
}
