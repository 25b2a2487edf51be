/*
 * Gives each holder instance its own Gson object for JSON conversion.
 */
package ru.melvilor.dmbonus.promocodesapi.data.entity.converter

import com.google.gson.Gson

class GsonHolder {
    val gson = Gson()
}
