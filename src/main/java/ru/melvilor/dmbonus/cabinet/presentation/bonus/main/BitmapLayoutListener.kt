/*
 * When the QR image view reports a layout, puts the given bitmap into the fragment's QR image, or
 * a fallback drawable if the bitmap is null; the reported width and height are not used.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.graphics.Bitmap
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView

class BitmapLayoutListener(
    private val bitmap: Bitmap?,
    private val fr: CabinetBonusFragment2,
) : ProportionImageView.OnLayoutListener {
    override fun onLayout(w: Int, h: Int) {
        if (bitmap != null) {
            fr.qrImage?.setImageBitmap(bitmap)
        } else {
            fr.qrImage?.setImageResource(R.drawable.ic_something_wrong)
        }
    }
}
