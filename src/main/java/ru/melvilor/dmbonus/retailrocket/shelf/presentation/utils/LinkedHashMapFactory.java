/*
 * Returns a new empty LinkedHashMap on each call, so maps made from it keep the insertion order of
 * their keys.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LinkedHashMapFactory implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new LinkedHashMap<>();
    }
}
