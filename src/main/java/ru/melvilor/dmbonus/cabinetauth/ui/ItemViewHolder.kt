/*
 * Holder wrapping each custom item view that RecyclerBinderImpl creates.
 */
package ru.melvilor.dmbonus.cabinetauth.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
