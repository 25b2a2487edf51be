/*
 * Swaps qrImage's layout listener for a BitmapLayoutListener holding the new bitmap, then requests
 * layout so that listener runs. It does nothing if qrImage is null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.graphics.Bitmap

class ProportionBitmapBinder(private val receiver: CabinetBonusFragment2) : (Bitmap) -> Unit {
	override fun invoke(bitmap: Bitmap) {
		receiver.qrImage?.setLayoutListener(null)
		receiver.qrImage?.setLayoutListener(BitmapLayoutListener(bitmap, receiver))
		receiver.qrImage?.requestLayout()
	}
}
