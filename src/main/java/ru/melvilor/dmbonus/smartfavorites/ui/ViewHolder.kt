/*
 * Plain holder with no extra state; the binder uses it to wrap SmartFavoriteItemView.
 */
package ru.melvilor.dmbonus.smartfavorites.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
