/*
 * Int type codes, default 0 and expanded 1, kept as plain constants, so any int value can reach
 * code that reads them.
 */
package ru.melvilor.dmbonus.basket.presentation.promocode;

public final class PromoCodeConstants {
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_EXPANDED = 1;
}
