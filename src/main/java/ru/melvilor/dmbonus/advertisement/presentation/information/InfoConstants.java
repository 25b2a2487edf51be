/*
 * Holds two int constants, DEFAULT_VALUE and DEFAULT_KEY, both zero.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information;

public final class InfoConstants {
  public static final int DEFAULT_VALUE = 0;

  public static final int DEFAULT_KEY = 0;
}
