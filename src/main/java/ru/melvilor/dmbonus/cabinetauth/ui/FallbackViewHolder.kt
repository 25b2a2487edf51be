/*
 * Bare holder wrapping a placeholder View when no real view exists.
 */
package ru.melvilor.dmbonus.cabinetauth.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FallbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
