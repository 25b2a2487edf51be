package ru.tinkoff.dolyame.sdk.internal.di.impl

internal object DefaultJsonLambda : () -> kotlinx.serialization.json.s {
    override fun invoke(): kotlinx.serialization.json.s {
        val builderAction = JsonConfigLambda
        val from = kotlinx.serialization.json.b.d_3
        val builder = kotlinx.serialization.json.d()
        // Builder starts from the settings of the default Json instance
        val defaults = from.a_5
        builder.a = defaults.a
        builder.b = defaults.d
        builder.c = defaults.b
        builder.d = defaults.c
        val indent = defaults.e
        builder.e = defaults.f
        val moduleKey = defaults.g
        val option = defaults.i
        val flag = defaults.h
        val module = from.b
        // Overrides run only after all defaults are copied, so JsonConfigLambda's values replace
        // them.
        builderAction.invoke(builder)
        // The indent is never set on the builder, so this throws only when the source settings
        // carry another indent.
        if (indent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
        val configuration = kotlinx.serialization.json.f(
            builder.a,
            builder.c,
            builder.d,
            builder.b,
            indent,
            builder.e,
            moduleKey,
            flag,
            option
        )
        val json = kotlinx.serialization.json.s(configuration, module)
        // With the empty serializers module the instance is returned at once, skipping the module
        // pass.
        if (module == kotlinx.serialization.modules.h.a) {
            return json
        }
        module.a(kotlinx.serialization.json.internal.a0(moduleKey))
        return json
    }
}
