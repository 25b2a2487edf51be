/*
 * Holds one int constant, DEFAULT_VALUE, which is zero.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information;

public final class InfoDefaults {
  public static final int DEFAULT_VALUE = 0;
}
