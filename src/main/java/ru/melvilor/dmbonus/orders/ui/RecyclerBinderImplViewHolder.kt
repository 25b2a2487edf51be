/*
 * Holds one created item view so RecyclerBinderImpl can bind it later.
 */
package ru.melvilor.dmbonus.orders.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerBinderImplViewHolder(view: View) : RecyclerView.ViewHolder(view)
