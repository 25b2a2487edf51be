package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPagerAdapter
import ru.tinkoff.dolyame.sdk.DolyameResult

/**
 * kind picks the handler. With 0, a DolyameResult is passed to the checkout fragment's dolyame
 * delegate; any other value configures a media request. target and argument must match kind, or
 * the casts throw ClassCastException.
 */
class CheckoutAction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

  override fun invoke(dolyameResult: Any?): Any? = when (this.kind) {
    0 -> {
      (this.target as CheckoutFragment).viewModel.paymentDelegate.dolyameDelegate.onDolyameResult(dolyameResult as DolyameResult)
      Unit
    }
    else -> MediaBlocksPagerAdapter.ViewHolder.configureMediaRequest((this.target as MediaWrap), (dolyameResult as RequestBuilder<Drawable>))
  }
}
