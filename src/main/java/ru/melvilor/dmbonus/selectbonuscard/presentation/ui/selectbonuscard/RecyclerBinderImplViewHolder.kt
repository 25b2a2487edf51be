/*
 * Wraps a view in a RecyclerView.ViewHolder without adding anything.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerBinderImplViewHolder(view: View) : RecyclerView.ViewHolder(view)
