/*
 * Plain holder that onCreateViewHolder returns around each view it builds.
 */
package ru.melvilor.dmbonus.authorization.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
