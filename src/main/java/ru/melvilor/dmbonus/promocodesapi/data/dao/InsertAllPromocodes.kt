package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.b
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity

class InsertAllPromocodes(
  val _dao: PromocodeDaoImpl,
  val list: ArrayList<PromocodeEntity>,
) : Function1<b, Unit> {
  override fun invoke(_connection: b) {
        // Row binding and the conflict rule live in the DAO's insertion adapter.
        _dao.__insertionAdapterOfPromocodeEntity.e(_connection, list)
  }
}
