/*
 * Gson model whose single nullable string comes from the "values" JSON field.
 */
package ru.melvilor.dmbonus.model.values

import com.google.gson.annotations.SerializedName

class ValuesResponse(
    @SerializedName("values") val values: String? = null
)
