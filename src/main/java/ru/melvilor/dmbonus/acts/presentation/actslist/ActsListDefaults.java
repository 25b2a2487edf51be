/*
 * Holds one int constant, DEFAULT_VALUE, set to zero.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist;

public final class ActsListDefaults {
  public static final int DEFAULT_VALUE = 0;
}
