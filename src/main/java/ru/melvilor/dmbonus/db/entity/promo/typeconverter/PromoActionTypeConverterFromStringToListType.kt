/*
 * Captures the generic type nullable List of nullable String in a Gson TypeToken, so Gson can use
 * it at runtime.
 */
package ru.melvilor.dmbonus.db.entity.promo.typeconverter

import com.google.gson.reflect.TypeToken

class PromoActionTypeConverterFromStringToListType : TypeToken<List<String?>?>()
