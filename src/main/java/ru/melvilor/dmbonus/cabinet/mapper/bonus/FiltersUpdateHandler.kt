/*
 * A one-argument handler whose private kind is set by the constructor used. Kind 0 runs the stored
 * no-arg function and ignores the value. Kind 1 caches the value on the repository.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import ru.melvilor.dmbonus.data.filters.UserDeliveryFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class FiltersUpdateHandler private constructor(private val kind: Int, private val source: Any) :
  (Any) -> Unit {
  
  @Suppress("UNCHECKED_CAST")
  constructor(source: () -> (Unit)) : this(0, source)
  
  constructor(repository: UserDeliveryFiltersRepository) : this(1, repository)
  
  override fun invoke(value: Any) {
    when (kind) {
      0 -> {
        (source as () -> (Unit))()
      }
      
      else -> {
        (source as UserDeliveryFiltersRepository).cachedFilters = (value as DeliveryFiltersModel)
      }
    }
  }
}
