package ru.melvilor.dmbonus.basepresentation

/**
 * Маркер экрана, которому нужен нижний отступ под клавиатуру (IME).
 *
 * @see InsetsApplier
 */
@Suppress("UNUSED")
interface BottomInsetsScreen
