/*
 * Subclassing keeps List<String> at runtime so Gson can parse string lists.
 */
package ru.melvilor.dmbonus.promocodesapi.data.entity.converter

import com.google.gson.reflect.TypeToken

class ListStringTypeToken : TypeToken<List<String>>()
