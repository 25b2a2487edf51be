package ru.tinkoff.dolyame.sdk.internal.di.impl

import kotlinx.serialization.json.Json

internal object DefaultJsonLambda : () -> Json {
    // Builder starts from the settings of the default Json instance; JsonConfigLambda's values
    // replace them.
    override fun invoke(): Json = Json(Json.Default, JsonConfigLambda)
}
