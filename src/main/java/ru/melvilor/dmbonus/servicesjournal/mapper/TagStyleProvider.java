/*
 * Supplies a new TagItemLegacy.Style on each invoke, built from fixed color resources and fixed
 * flags; nothing is cached, so every call yields a separate object.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy;
import ru.melvilor.dmbonus.zoo.R;

public final class TagStyleProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new TagItemLegacy.Style(
                R.color.goldDark,
                R.color.services_quiz_background_color,
                0,
                R.color.base_light4,
                R.color.base_light4,
                0,
                0, 0f, true, false, 740, null
        );
    }
}
