/*
 * Holds the upgrade-delivery text as a Result2 state that starts as Loading. Loading and retry are
 * handed to helper classes that receive this delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.mainpage.mapper.upgrade_delivery.UpgradeDeliveryTextMapper
import ru.melvilor.dmbonus.utils.domain.Result2

class UpgradeDeliveryDelegate(
    val mapper: UpgradeDeliveryTextMapper,
    val useCase: ExpressInteractor,
    val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate() {

    /**
     * This is the writable source; observers read the read-only state view, which shows every
     * value set here.
     */
    val mutableState = MutableStateFlow<Result2<CharSequence>>(Result2.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Suspends until UpgradeDeliveryTextLoader finishes; the loader receives this delegate, so it
     * can reach mapper, useCase and mutableState.
     */
    suspend fun loadText() = UpgradeDeliveryTextLoader(this).load()

    /** The error state's retry: loads the text again in this delegate's scope. */
    fun onClickReload() = RetryClickFunction(this)()
}
