/*
 * A RecyclerView that inflates its layout into itself and lets callers switch its adapter into a
 * configuring mode.
 */
package com.vk.auth.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.zoo.R

internal class UserCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private lateinit var adapter: UserCarouselAdapter
    var decoration: CarouselItemDecoration? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_auth_user_carousel_view, this)
    }

    /**
     * Sets the flag on the adapter and then redraws every item, because notifyDataSetChanged
     * rebinds them all.
     */
    fun setConfiguring(value: Boolean) {
        adapter.isConfiguring = value
        adapter.notifyDataSetChanged()
    }
}
