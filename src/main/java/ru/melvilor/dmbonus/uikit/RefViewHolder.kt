package ru.melvilor.dmbonus.uikit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * View holder whose item view is taken from the given reference.
 */
internal class RefViewHolder(
    itemRef: Ref.ObjectRef<View>
) : RecyclerView.ViewHolder(itemRef.element)
