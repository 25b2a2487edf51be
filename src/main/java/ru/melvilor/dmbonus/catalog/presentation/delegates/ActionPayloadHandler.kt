/*
 * Wraps a presenter and a completion callback as a one-argument function that forwards each
 * page-constructor action payload to the presenter's navigation delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload

/**
 * Ссылка на локальную функцию onAction
 */
class ActionPayloadHandler(
    val presenter: CustomizationCatsDelegate,
    val onComplete: () -> Unit
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "onAction",
    "map\$onAction(Lru/melvilor/dmbonus/catalog/presentation/delegates/CustomizationCatsDelegate;Lkotlin/jvm/functions/Function0;Lru/melvilor/dmbonus/pageconstructor/common/model/PageConstructorActionPayload;)V",
    0
), Function1<PageConstructorActionPayload, Any?> {
    override fun invoke(payload: PageConstructorActionPayload) {
        // isUserAction is always true here, so every payload routed through this object is handled
        // as a user action; onComplete is handed on unchanged.
        presenter.navigationDelegate.handleAction(payload, onComplete, isUserAction = true)
    }
}
