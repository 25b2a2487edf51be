/*
 * Routes each value observed from a delegate's data stream to one of two actions, chosen by
 * delegateType. For 0 it handles a chosen social auth variant: if the T-ID auth object is not
 * ready it starts its initialization, otherwise it registers a result observer and starts an
 * activity from an intent built around a mobile-scheme callback URI. For any other value it reads
 * a key and order group guid pair and runs payment or order disassembly in a coroutine.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.TinkoffAuthResultObserver
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.successpage.presentation.delegate.OrderSuccessDelegate
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.tbank.core.tid.e

class AuthResultObserver(
    private val delegate: BaseDelegate,
    private val delegateType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (delegateType) {
            // delegateType 0 requires a TinkoffIdAuthDelegate and an AuthVariantSocialModel value,
            // or the casts throw ClassCastException; variants other than TinkoffId are ignored.
            0 -> {
                // Запуск авторизации через T-ID при выборе этого варианта
                delegate as TinkoffIdAuthDelegate
                val socialModel = t as AuthVariantSocialModel
                if (socialModel is AuthVariantSocialModel.TinkoffId) {
                    val launcher = delegate.tinkoffIdAuthVariantLauncher
                    // With no auth object yet, this call only starts initialization and opens
                    // nothing.
                    if (launcher.tinkoffIdAuth.value == null) {
                        launcher.scope.launch { launcher.initTinkoffIdAuth() }
                    } else {
                        launcher.exchanger.observeKey("TINKOFF_AUTH_RESULT_KEY", TinkoffAuthResultObserver(launcher))
                        val host = (if (BuildConfigChecks.isZooBuild(launcher.buildConfigProvider)) AppConfig.Host.ZOO else AppConfig.Host.RU).value
                        val uri = Uri.Builder().scheme("mobile").authority(host).path("auth/tinkoff/").build()
                        val tinkoffIdAuth = launcher.tinkoffIdAuth.value
                        if (tinkoffIdAuth != null) {
                            // Only a non-null intent is started; NEW_TASK is added because Android
                            // requires it when launching from a context that is not an Activity.
                            e.b(tinkoffIdAuth, uri)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)?.let { intent ->
                                launcher.context.startActivity(intent)
                            }
                        }
                    }
                }
            }
            else -> {
                // Обработка действий с заказом на странице успешного оформления
                delegate as OrderSuccessDelegate
                // Because of erasure the cast checks only for a Pair; keys other than the two
                // below are ignored.
                @Suppress("UNCHECKED_CAST")
                val data = t as Pair<String, String>
                val key = data.first
                val orderGroupGuid = data.second
                if (key == "PAY_UPON_KEY") {
                    delegate.delegateScope.launch { delegate.payUponSuccess(orderGroupGuid) }
                } else if (key == "DISASSEMBLE_ORDER_KEY") {
                    val orderListState = delegate.orderListState
                    // With no order list state, the disassemble request is dropped.
                    if (orderListState != null) {
                        orderListState.delegateScope.launch { orderListState.disassembleOrder(orderGroupGuid) }
                    }
                }
            }
        }
    }
}
