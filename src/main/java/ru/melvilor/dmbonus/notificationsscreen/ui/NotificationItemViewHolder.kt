/*
 * Wraps a NotificationItemView as the recycler holder for every notification row.
 */
package ru.melvilor.dmbonus.notificationsscreen.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class NotificationItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
