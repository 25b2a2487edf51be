/*
 * Holds one int constant named DEFAULT_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist;

public final class ActsListKeys {
  public static final int DEFAULT_VALUE = 0;
}
