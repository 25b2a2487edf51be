/*
 * Holds one shared integer constant, DEFAULT_VALUE, which is zero.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

public final class ContainerConstants {

    public static final int DEFAULT_VALUE = 0;
}
