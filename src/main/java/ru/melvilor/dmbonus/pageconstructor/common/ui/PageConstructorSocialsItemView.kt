/*
 * Renders a socials block State inside a FrameLayout. init builds the inner list once, wiring a
 * lazily created RecyclerAdapter to a flexbox layout manager. bindState can then run for each new
 * state and rewrites every field, so a reused view keeps nothing from its previous state.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorSocialsItemBinding
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State.Background
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load

class PageConstructorSocialsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageConstructorSocialsItem.View {

    private val binding = PageConstructorSocialsItemBinding.inflate(getLayoutInflater(), this)
    private val adapter by lazy { RecyclerAdapter() }

    init {
        // The block takes the full width, and its height fits the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.socialsList.apply {
            disableChangeAnimations()
            adapter = this@PageConstructorSocialsItemView.adapter
            // Items flow in a row, wrap onto new lines when space runs out, and each line is
            // centered.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
        }
    }

    override fun bindState(state: State) = with(binding) {
        setBackgroundColor(getColor(state.containerBackground))
        contentLayout.setMarginsOrSkip(state.margins)
        titleText.apply {
            // An empty title hides the text view instead of leaving blank space, and the subtitle
            // follows the same rule.
            isVisible = state.title.isNotEmpty()
            text = state.title
            setTextColor(state.titleColor)
            gravity = state.textAlign
        }
        subtitleText.apply {
            isVisible = state.subtitle.isNotEmpty()
            text = state.subtitle
            // The subtitle reuses the title color, and both take textAlign as their gravity.
            setTextColor(state.titleColor)
            gravity = state.textAlign
        }
        when (val background = state.background) {
            is Background.Color -> {
                iconImage.setBackgroundColor(background.color)
                // Clearing the drawable stops an image from an earlier Image state showing over
                // the color.
                iconImage.setImageDrawable(null)
            }
            is Background.Image -> {
                iconImage.load(background.icon)
                // A transparent background keeps an earlier color from showing around the loaded
                // image.
                iconImage.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }
        // Corners are rounded to 16 dp on every bind, whichever background branch ran.
        setRoundedCornersDp(16.dp, iconImage)
        // Nested items go to the shared adapter, which lays them out in the flexbox list.
        adapter.bindState(state.items)
    }
}
