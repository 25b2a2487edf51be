/*
 * Holds a single int constant, DEFAULT_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.acts.presentation.act;

public final class ActConstants {
  public static final int DEFAULT_VALUE = 0;
}
