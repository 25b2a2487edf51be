/*
 * Renders a LoyaltyQR's code to a bitmap of size 300 with the view model's generator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

class QrToCodeMapper(private val viewModel: BonusMainViewModel) : Function<LoyaltyQR, Bitmap> {
    /**
     * The !! throws if the generator returns null, which fails the stream.
     */
    override fun apply(it: LoyaltyQR): Bitmap = viewModel.qrCodeGenerator.renderBitmap(300, it.code)!!

}
