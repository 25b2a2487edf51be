/*
 * Declares one file-private ratio constant, 32f / 14f, about 2.29.
 */
package ru.melvilor.dmbonus.ui.goodlabels

private const val RATIO_LABEL_TO_MINUS_PERCENT = 32f / 14f
