/*
 * LiveData of recycler items with an optional initial list; isInited reports a non-null value.
 */
package ru.melvilor.dmbonus.ui

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem

class RecyclerRegularLiveData(recyclerState:List<RecyclerItem>? = null): MutableLiveData<List<RecyclerItem>>(recyclerState) {

    fun isInited(): Boolean {
        return value != null
    }

}
