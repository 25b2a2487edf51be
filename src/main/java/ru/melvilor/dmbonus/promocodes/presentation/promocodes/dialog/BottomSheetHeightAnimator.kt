/*
 * Animates the bottom sheet from the dialog's dialogWidth value to the measured height of the
 * promo-code box over 250 ms, easing in and out. As a Runnable it is meant to be posted, so the
 * height it reads comes from a finished layout pass.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import ru.melvilor.dmbonus.basepresentation.bottomsheet.BottomSheetAnimatorListener
import ru.melvilor.dmbonus.basepresentation.bottomsheet.PeekHeightAnimatorListener
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesBinding

internal class BottomSheetHeightAnimator(
    private val dialog: NewPromocodeInfoDialog,
    private val binding: PromoCodesBinding,
) : Runnable {
    override fun run() {
        // This is read when the runnable runs, not when it is built, because a view's height is
        // zero before layout.
        val newHeight = binding.promocodeInfoBox.height

        val oldWidth = dialog.dialogWidth
        // Throws IllegalStateException when dialogWidth is MATCH_PARENT.
        check(oldWidth != ViewGroup.LayoutParams.MATCH_PARENT) { "Можно вызывать только, если bottom sheet имеет заданную начальную высоту (не автовысоту по умолчанию)" }

        // With no behaviour, nothing animates.
        dialog.bottomSheetBehaviour?.also { behaviour ->
            val hideable = behaviour.isHideable

            // Подбираем высоту потолочную высоту шторки в зависимости от высоты контента
            val ani = ValueAnimator.ofInt(oldWidth, newHeight)
            ani.interpolator = AccelerateDecelerateInterpolator()
            ani.duration = 250L

            ani.addUpdateListener(PeekHeightAnimatorListener(behaviour))
            ani.addListener(BottomSheetAnimatorListener(behaviour, hideable, dialog, behaviour))
            ani.start()
        }
    }
}
