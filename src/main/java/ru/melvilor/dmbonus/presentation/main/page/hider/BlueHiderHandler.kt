/*
 * Runs a one-shot transition in which a blue overlay shrinks onto a menu card and fades out while
 * the card grows back to full size. It measures both views on screen, works out how far to move
 * and scale the overlay so it sits 8dp inside the card, and starts all animations at once, relying
 * on start delays to order them.
 */
package ru.melvilor.dmbonus.presentation.main.page.hider

import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import ru.melvilor.dmbonus.ui.headmenu.HeadMenuItemView
import ru.melvilor.dmbonus.utils.ViewUtils

/**
 * Shared by every call, since interpolators hold no per-animation state.
 */
private val di = DecelerateInterpolator()
private val ai = AccelerateDecelerateInterpolator()

/**
 * Throws ClassCastException if bonusCardMenu is not a HeadMenuItemView; a null blueHider leaves
 * its rect empty and skips every overlay animation.
 */
fun handleBlueHider(bonusCardMenu: View, blueHider: FrameLayout?, blueHiderLogo: ImageView?) {
    val headMenu = bonusCardMenu as HeadMenuItemView
    headMenu.root.scaleX = .8f
    headMenu.root.scaleY = .8f

    val menuCardRect = Rect()
    val blueHiderRect = Rect()
    bonusCardMenu.getGlobalVisibleRect(menuCardRect)
    blueHider?.getGlobalVisibleRect(blueHiderRect)

    // Example at 3x density (8dp = 24px): card left 100, overlay left 20 gives xDiff = 24 + 100 -
    // 20 = 104px.
    val xDiff = ViewUtils.dpToPx(8f) + menuCardRect.left - blueHiderRect.left
    val yDiff = ViewUtils.dpToPx(8f) + menuCardRect.top - blueHiderRect.top
    // Card 300px wide, overlay 600px: (300 - 48) / 600 = 0.42, so the overlay ends 8dp narrower
    // than the card on each side.
    val bwDiffK = (menuCardRect.width() - ViewUtils.dpToPx(8f) * 2).toFloat() / blueHiderRect.width()
    val bhDiffK = (menuCardRect.height() - ViewUtils.dpToPx(8f) * 2).toFloat() / blueHiderRect.height()

    // A top-left pivot keeps scaling from shifting the corner that the translation lines up.
    blueHider?.pivotX = 0f
    blueHider?.pivotY = 0f

    blueHider?.animate()?.translationX(xDiff.toFloat())?.setDuration(200)?.setInterpolator(di)?.start()
    blueHider?.animate()?.translationY(yDiff.toFloat())?.setDuration(200)?.setInterpolator(di)?.start()
    blueHider?.animate()?.scaleX(bwDiffK)?.setDuration(200)?.setInterpolator(di)?.start()
    blueHider?.animate()?.scaleY(bhDiffK)?.setDuration(200)?.setInterpolator(di)?.start()
    // Timeline: move and scale run 0–200ms, logo fades 100–200ms, overlay fades 180–280ms, then
    // the card grows 0.8→1 from 200 to 400ms.
    blueHider?.animate()?.alpha(0f)?.setStartDelay(180)?.setDuration(100)?.setInterpolator(di)?.start()
    blueHiderLogo?.animate()?.alpha(0f)?.setStartDelay(100)?.setDuration(100)?.setInterpolator(di)?.start()

    headMenu.root.animate().scaleX(1f).setStartDelay(200).setDuration(200).setInterpolator(ai).start()
    headMenu.root.animate().scaleY(1f).setStartDelay(200).setDuration(200).setInterpolator(ai).start()
}
