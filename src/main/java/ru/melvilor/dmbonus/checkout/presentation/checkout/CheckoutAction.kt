/*
 * Dispatches on kind. Kind 0 hands a Dolyame SDK result to the checkout fragment's Dolyame pay
 * delegate and returns Unit. Any other kind applies the target media's scale type to a Glide
 * request. The target and the argument must match the kind, or a cast throws.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.tinkoff.dolyame.sdk.DolyameResult

class CheckoutAction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

  override fun invoke(dolyameResult: Any?): Any? = when (this.kind) {
    0 -> {
      (this.target as CheckoutFragment).viewModel.checkoutFlows.dolyamePayDelegate.handleResult(dolyameResult as DolyameResult)
      Unit
    }
    // The media's scale type applied to its image request, as the media pager's holder does.
    else -> {
      val request = dolyameResult as RequestBuilder<Drawable>
      when ((this.target as MediaWrap).pictureScaleType) {
        MediaWrap.PictureScaleType.FIT_CENTER -> request.fitCenter()
        MediaWrap.PictureScaleType.CENTER_CROP -> request.centerCrop()
      }
    }
  }
}
