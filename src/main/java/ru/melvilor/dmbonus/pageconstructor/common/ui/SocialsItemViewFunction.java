/*
 * Kotlin no-argument function that returns whatever the static
 * PageConstructorSocialsItemView.socialsCallback call yields.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui;

import kotlin.jvm.functions.Function0;

public final class SocialsItemViewFunction implements Function0 {
    @Override
    public final Object invoke() {
        return PageConstructorSocialsItemView.socialsCallback();
    }
}
