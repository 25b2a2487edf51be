package ru.melvilor.dmbonus.featureflags

import android.os.Bundle
import ru.melvilor.core.featureflag.FlagValue

/**
 * Facade over feature flag values, their source and saved state.
 */
interface FeatureFlagManager : FeatureFlags {

    /** Инициализация фича флагов */
    fun initialize()
    /** Обновление фича флагов */
    suspend fun refreshFlags(timeoutMs: Long): Boolean
    /**
     * Проверка, включен ли фича флаг
     * @param flag флаг для проверки
     * @return состояние включенности фича флага [flag]
     */
    override fun isEnabled(flag: FeatureFlag): Boolean
    /**
     * Получение строкового значения фича флага
     * @param flag флаг для получения значения
     * @return строковое значение фича флага
     */
    override fun getStringValue(flag: FeatureFlag): String?
    /**
     * Получение int значения фича флага
     * @param key флаг для получения значения
     * @return int значение фича флага
     */
    fun getIntValue(key: String): Int?
    /**
     * Получение double значения фича флага
     * @param flag флаг для получения значения
     * @return double значение фича флага
     */
    fun getDoubleValue(flag: FeatureFlag): Double?
    /**
     * Получение long значения фича флага
     * @param flag флаг для получения значения
     * @return long значение фича флага
     */
    fun getLongValue(flag: FeatureFlag): Long?
    /**
     * Проверка, есть ли указанный фича флаг в конфигурации
     * @param key ключ фича флага для проверки
     * @return true если фича флаг существует
     */
    fun hasFlag(key: String): Boolean
    /**
     * Получение объекта фича флага по ключу
     * @param key ключ фича флага
     * @return объект фича флага с запрашиваемым ключом
     */
    fun getFlagByKey(key: String): FeatureFlag?
    /**
     * Получение состояния фича флага
     * @param flag фича флаг
     * @return состояние фича флага
     */
    fun getFlagState(flag: FeatureFlag): FeatureValue?

    fun getAllFlags(): Map<FeatureFlag, FlagValue>?
    /**
     * Получение текущего источника значений фичафлагов
     * @return текущий источник получения значений фичафлагов
     */
    fun getCurrentSource(): String?
    /**
     * Сохранение состояния фичафлагов
     */
    fun saveState(): Bundle
    /**
     * Восстановление состояния фичафлагов
     */
    fun restoreState(data: Bundle): Boolean

    /**
     * Flag values keyed by flag, or null when there are none.
     */
    fun getFlagInfoMap(): Map<FeatureFlag, FlagValue>?
}
