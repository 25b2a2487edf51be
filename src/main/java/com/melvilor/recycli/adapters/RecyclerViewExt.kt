package com.melvilor.recycli.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows [items] in this list, through its [RecyclerAdapter] (set here on first use). */
fun RecyclerView.bindState(items: List<RecyclerItem>) {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    val recyclerAdapter = adapter as? RecyclerAdapter ?: RecyclerAdapter().also { adapter = it }
    recyclerAdapter.bindState(items)
}
