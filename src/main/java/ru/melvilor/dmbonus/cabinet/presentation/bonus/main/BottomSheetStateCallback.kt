package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val fragment: CabinetBonusFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(fragment) {
            // Nothing happens when the fragment has no activity attached.
            activity?.run {
                // Collapsed, with the card's barcode shown above the sheet, enables and expanded,
                // with the operations over the card, disables maxBrightnessSettings, as onResume
                // does; other states leave it unchanged.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> maxBrightnessSettings.restoreBrightness(this)
                    BottomSheetBehavior.STATE_COLLAPSED -> maxBrightnessSettings.dimIfNight(this)
                }
            }
        }
    }

}
