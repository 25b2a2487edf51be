package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Consumer<Bitmap> for the loaded QR code: sets the card request state to Idle
 * and publishes the bitmap to the view model's QR live data.
 */
internal class BitmapLoadConsumer(
    private val viewModel: BonusMainViewModel,
) : io.reactivex.rxjava3.functions.Consumer<android.graphics.Bitmap> {
    /**
     * A null bitmap is ignored, leaving the request state and the QR live data unchanged.
     */
    override fun accept(bitmap: android.graphics.Bitmap) {
        if (bitmap != null) {
            // The request state becomes Idle before the bitmap is published.
            viewModel.cardRequestStateLiveData.value = ru.melvilor.dmbonus.ui.progresserror.RequestState.Idle
            viewModel.qrLiveData.value = bitmap
        }
    }
}
