/*
 * Exposes a stream of list actions and a request to scroll the list to the top.
 */
package ru.melvilor.dmbonus.presentation.scrollable

import androidx.lifecycle.LiveData
import com.melvilor.recycli.adapters.RecyclerAction

interface RecyclerActionable {
    val recyclerAction: LiveData<RecyclerAction>
    fun scrollUp(smooth: Boolean)
}
