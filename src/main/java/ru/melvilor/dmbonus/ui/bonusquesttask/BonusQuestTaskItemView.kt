/*
 * Renders a quest task State into a rounded row showing a title, an icon, an optional badge and a
 * Lottie animation, with a click action and a tinted background. The constructor inflates the
 * layout into this view, looks up the children once, and installs the ripple foreground and the
 * rounded background. bindState can be called again on the same view, and each call overwrites
 * every displayed part. The tint is applied only when the background is a GradientDrawable;
 * otherwise the background stays as it is.
 */
package ru.melvilor.dmbonus.ui.bonusquesttask

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieAnimationView

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show

class BonusQuestTaskItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BonusQuestTaskItem.View {

    private val title: TextView
    private val icon: ImageView
    private val badge: ImageView
    private val lottie: LottieAnimationView

    init {
        LayoutInflater.from(context).inflate(R.layout.bonus_quest_task_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.bonus_quest_task_title)
        icon = findViewById(R.id.bonus_quest_task_icon)
        badge = findViewById(R.id.bonus_quest_task_badge)
        lottie = findViewById(R.id.bonus_quest_task_icon_animation)

        // View.foreground exists only from API 23 (M), so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_24dp)
        }
        setBackgroundResource(R.drawable.background_blue_rounded_24)
    }

    override fun bindState(state: BonusQuestTaskItem.State) {
        title.text = state.title

        icon.setImageResource(state.iconRes)
        // A null badgeRes takes the elvis branch and hides the badge, so a reused view does not
        // keep an earlier bind's badge.
        state.badgeRes?.let {
            badge.setImageResource(it)
            badge.show()
        } ?: badge.hide()

        if (state.playAnimation) {
            lottie.playAnimation()
        } else {
            lottie.cancelAnimation()
        }

        // The listener is replaced on every bind, so it calls the callback of the most recently
        // bound state.
        setOnClick { state.clicked() }

        (background as? GradientDrawable)?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, state.backgroundColorRes), BlendModeCompat.SRC_IN))
    }
}
