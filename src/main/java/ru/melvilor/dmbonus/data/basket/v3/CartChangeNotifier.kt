package ru.melvilor.dmbonus.data.basket.v3

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository

/**
 * Класс-оповещение об изменении корзины или прогресса\мини прогресса корзины.
 * В случае если версии отличаются (и прежняя версия уже была задана) - корзина изменилась и нужно про это оповестить подписчика.
 * Флаг dirty выставляется при оповещении о прогрессе: следующее изменение будет отправлено независимо от версии.
 */
internal class CartChangeNotifier : CartChangeRepository {
    /**
     * With no replay or buffer, a change emitted while nobody collects is dropped, and emit waits
     * until every current collector has taken it.
     */
    override val changeFlow = MutableSharedFlow<CartChangeRepository.ChangeType>()

    private var version: Int = 0
    private var dirty = false

    override suspend fun emitChange(isMiniCart: Boolean) {
        dirty = true
        changeFlow.emit(if (!isMiniCart) CartChangeRepository.ChangeType.PROGRESS else CartChangeRepository.ChangeType.PROGRESS_MINI)
    }

    override suspend fun emitMiniChange(cartHashCode: Int) {
        setVersionAndEmit(cartHashCode, CartChangeRepository.ChangeType.CHANGED)
    }

    override suspend fun emitProgress(cartHashCode: Int) {
        setVersionAndEmit(cartHashCode, CartChangeRepository.ChangeType.MINI_CHANGED)
    }

    private suspend fun setVersionAndEmit(version: Int, type: CartChangeRepository.ChangeType) {
        // Version 0 means "not set yet": 0→5 is silent, 5→6 emits, 6→6 emits only if dirty.
        if (dirty || (version != this.version && this.version != 0)) {
            dirty = false
            changeFlow.emit(type)
        }
        // Stored even when nothing was emitted, so the next comparison is against the latest
        // version.
        this.version = version
    }
}
