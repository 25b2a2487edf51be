/*
 * Wraps a holiday row view with no binding logic of its own; the binder does the binding.
 */
package ru.melvilor.dmbonus.petprofile.holiday.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PetsHolidayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
