/*
 * Wraps an item view as a plain holder for any non-null view that RecyclerBinderImpl creates.
 */
package ru.melvilor.dmbonus.petprofile.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ElementHolder(view: View) : RecyclerView.ViewHolder(view)
