/*
 * Wraps an item view in a RecyclerView holder for list elements.
 */
package ru.melvilor.dmbonus.legacy

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ElementViewHolder(view: View) : RecyclerView.ViewHolder(view)
