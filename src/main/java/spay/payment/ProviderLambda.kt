/*
 * Supplies a dependency chosen by kind: 0 casts the source to OkHttpClient, and any other kind
 * wraps the SharedPreferences held by the source; a wrong source type throws ClassCastException.
 */
package spay.payment

import android.content.SharedPreferences
import okhttp3.OkHttpClient

public class ProviderLambda(
  private val source: Any,
  private val kind: Int,
) : () -> Any {
  override operator fun invoke(): Any =
    when (kind) {
      0 -> source as OkHttpClient
      else -> ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.c(
        (source as ru.tinkoff.dolyame.sdk.internal.datasource.local.di.c).b_4.value as SharedPreferences,
      )
    }
}
