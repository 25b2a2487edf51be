/*
 * A plain RecyclerView holder that adds nothing to its item view.
 */
package ru.melvilor.dmbonus.gallerypage.ui.thumbs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerBinderImplViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
