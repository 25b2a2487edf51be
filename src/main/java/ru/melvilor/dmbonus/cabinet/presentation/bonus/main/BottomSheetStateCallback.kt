package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val fragment: CabinetBonusFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(fragment) {
            // Nothing happens when the fragment has no activity attached.
            activity?.run {
                // Expanded enables and collapsed disables maxBrightnessSettings; other states
                // leave it unchanged.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> maxBrightnessSettings.dimIfNight(this)
                    BottomSheetBehavior.STATE_COLLAPSED -> maxBrightnessSettings.restoreBrightness(this)
                }
            }
        }
    }

}
