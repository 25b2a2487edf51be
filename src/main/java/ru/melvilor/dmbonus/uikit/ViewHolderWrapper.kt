package ru.melvilor.dmbonus.uikit

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder] wrapper that exposes single view as part of RecyclerView holder.
 */
internal class ViewHolderWrapper(view: View) : RecyclerView.ViewHolder(view)
