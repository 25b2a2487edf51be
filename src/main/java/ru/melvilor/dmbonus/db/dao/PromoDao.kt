/*
 * Defines a Room insert adapter for the promo table. Its query writes 35 columns with INSERT OR
 * REPLACE, so a conflicting row is overwritten. PromoDao holds no database reference or state, and
 * it declares nothing besides this nested adapter class.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.promo.PromoEntity

public class PromoDao : PromoDaoContract {
  public class PromoInsertionAdapter : EntityInsertAdapter<PromoEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: PromoEntity) {
      // Indexes follow the column order of createQuery: 1 is id, 6 is date_end, 13 is
      // button_detail_text and 35 is is_social_ads.
      statement.bindLong(1, 0)
      statement.bindLong(2, 0)
      statement.bindLong(3, 0)
      statement.bindLong(4, 0)
      statement.bindLong(5, 0)
      statement.bindNull(6)
      statement.bindLong(7, 0)
      statement.bindNull(8)
      statement.bindNull(9)
      statement.bindNull(10)
      statement.bindLong(11, 0)
      statement.bindNull(12)
      statement.bindText(13, null as String)
      // Binding always ends with a NullPointerException after the 13th column
      throw NullPointerException()
    }

    public override fun createQuery(): String
        =
        "INSERT OR REPLACE INTO `promo` (`id`,`date_create`,`sort`,`active`,`date_start`,`date_end`,`placementDateStart`,`placementDateEnd`,`header`,`descr`,`label_percents`,`label_name`,`button_detail_text`,`content`,`button_exist`,`button_text`,`button_link`,`last_edit`,`label_caption`,`unlimited`,`picture_url`,`regions_list`,`is_ads_creative`,`creative_id`,`label_type_id`,`label_type_caption`,`ads_creative_id`,`operator_id`,`ads_external_id`,`ads_is_active`,`ads_token`,`has_ads_label`,`organization_name`,`organization_inn`,`is_social_ads`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }
}
