/*
 * A no-arg function whose caller-chosen kind picks the work. Kind 0 passes filterKey to a
 * GotoExplanationUrlReference owner and returns Unit. Any other kind returns the getUserFilters,
 * getFilters and getShops chain of a UserDeliveryFiltersRepository owner.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.GotoExplanationUrlReference
import ru.melvilor.dmbonus.data.filters.UserDeliveryFiltersRepository

class FilterLoadAction(private val kind: Int, private val filterKey: String?, private val owner: Any) : () -> Any {
  
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        (owner as GotoExplanationUrlReference).invoke(filterKey!!)
        Unit
      }
      
      else -> {
        // Each step takes the previous result, as editDeliveryFilters chains them.
        (owner as UserDeliveryFiltersRepository).usersApi.getUserFilters(filterKey)
          .flatMap(owner.getFilters())
          .flatMap(owner.getShops())
      }
    }
  }
}
