/*
 * Holder that RecyclerBinderImpl uses with a blank View when no item view exists.
 */
package ru.melvilor.dmbonus.petprofile.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FallbackHolder(view: View) : RecyclerView.ViewHolder(view)
