package com.melvilor.recycli.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of one module's items. A state key is "<state class>#<view class>" or
 * "<state class>#default"; [stateToIndexMap] gives the binder's own view type of each key.
 */
interface RecyclerBinder {

    val stateToIndexMap: HashMap<String, Int>

    fun getItemViewType(recyclerItemState: String): Int

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem)
}
