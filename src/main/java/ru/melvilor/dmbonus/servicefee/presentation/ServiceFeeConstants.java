/*
 * Holds one int constant, DEFAULT_VALUE, which is zero.
 */
package ru.melvilor.dmbonus.servicefee.presentation;

public final class ServiceFeeConstants {
    public static final int DEFAULT_VALUE = 0;
}
