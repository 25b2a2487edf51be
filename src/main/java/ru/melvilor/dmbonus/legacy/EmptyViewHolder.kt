/*
 * Plain RecyclerView holder that onCreateViewHolder can wrap around a bare fallback View.
 */
package ru.melvilor.dmbonus.legacy

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
