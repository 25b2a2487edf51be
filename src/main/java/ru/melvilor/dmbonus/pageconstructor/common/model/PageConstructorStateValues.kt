/*
 * Stateless singleton that is itself a PageConstructorActionPayload.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

object PageConstructorStateValues : PageConstructorActionPayload
