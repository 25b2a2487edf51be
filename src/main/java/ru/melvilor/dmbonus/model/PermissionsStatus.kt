/*
 * Result of a permission check: granted, denied, or a rationale is needed first.
 */
package ru.melvilor.dmbonus.model

enum class PermissionsStatus { GRANTED, DENIED, NEED_RATIONALE }
