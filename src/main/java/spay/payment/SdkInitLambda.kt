/*
 * Sets up the app's local secured shared preferences from the context first. It then creates the
 * init config with the callback and writes it into the shared configRef, so the enclosing code can
 * read it after invoke returns.
 */
package spay.payment

import android.content.Context
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPaySdkInitConfig

class SdkInitLambda(
    private val app: SPaySdkApp,
    private val context: Context,
    private val configRef: Ref.ObjectRef<SPaySdkInitConfig?>,
    private val callback: Function1<Result<SPaySdkState>, Unit>
) {
    fun invoke() {
        app.initLocalSecuredSharedPrefs(context)
        configRef.element = app.createInitConfig(callback)
    }
}
