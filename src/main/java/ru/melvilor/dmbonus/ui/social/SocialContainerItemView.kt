/*
 * Shows a fixed social block inflated from its layout. Binding only stores the state and sends a
 * click anywhere on the container to the state's clicked callback.
 */
package ru.melvilor.dmbonus.ui.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R

class SocialContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SocialContainerItem.View {

    private var state : SocialContainerItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.social_container_view, this)

        // Set right after inflation so the container spans its parent's width and wraps its
        // content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state : SocialContainerItem.State) {

        this.state = state

        // Each bind replaces the previous listener, so only the latest state's callback runs.
        setOnClickListener { state.clicked.invoke() }
    }


}
