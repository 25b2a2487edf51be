/*
 * Holds an endless list's paging state. Each transition replaces the value with the matching
 * InfinityState result. The safe call on value leaves a null state unchanged, which isInited
 * detects.
 */
package ru.melvilor.dmbonus.ui

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem

class RecyclerInfinityLiveData(recyclerState: InfinityState? = null) : MutableLiveData<InfinityState>(recyclerState) {

    fun isInited(): Boolean {
        return value != null
    }

    fun toIdle(items: List<RecyclerItem>? = null, endReached: Boolean? = null, page: Int? = null) {
        value = value?.toIdle(items, endReached, page)
    }

    fun toIdle(items: List<RecyclerItem>? = null) {
        value = value?.toIdle(items)
    }

    fun toPageError(page: Int? = null, items: List<RecyclerItem>? = null) {
        value = value?.toPageError(page, items)
    }
    fun toPageLoading(page: Int? = null) {
        value = value?.toPageLoading(page)
    }
}
