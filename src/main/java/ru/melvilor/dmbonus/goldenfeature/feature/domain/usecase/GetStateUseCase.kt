package ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.HeaderModel

// возвращает пустую модель заголовка после искусственной задержки
class GetStateUseCase {
    suspend fun loadState(): HeaderModel {
        delay(500)
        // a fresh empty HeaderModel on every call, so callers never share one.
        return HeaderModel()
    }
}
