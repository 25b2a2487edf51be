/*
 * Wraps a plain View as a RecyclerView holder with no extra state.
 */
package ru.melvilor.dmbonus.orders.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerBinderImplFallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)
