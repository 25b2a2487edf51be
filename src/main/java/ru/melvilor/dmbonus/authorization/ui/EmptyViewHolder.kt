/*
 * Plain holder that onCreateViewHolder uses to wrap a blank View when no element is built.
 */
package ru.melvilor.dmbonus.authorization.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
