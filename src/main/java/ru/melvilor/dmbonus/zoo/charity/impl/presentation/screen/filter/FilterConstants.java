/*
 * Holds one shared constant for the filter screen: default index zero.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter;

public final class FilterConstants {
    public static final int DEFAULT_INDEX = 0;
}
