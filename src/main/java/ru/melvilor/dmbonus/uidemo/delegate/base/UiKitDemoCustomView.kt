/*
 * A demo entry holding a list of recycler item states; addItem wraps a single state in a list of
 * one.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

import com.melvilor.recycli.adapters.RecyclerItem

data class UiKitDemoCustomView(
    val states: List<RecyclerItem>
) : DemoItem
