/*
 * A one-argument handler. Kind 0 opens a CabinetBonusMapper target's omniInstructionNav, and any
 * other kind shows the String value as a short Toast, using the target as Context.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import android.content.Context
import android.widget.Toast

class NotificationHandler(private val target: Any, private val kind: Int) : (Any) -> Unit {
  
  override fun invoke(value: Any) {
    when (kind) {
      0 -> {
        (target as CabinetBonusMapper).omniInstructionNav.open()
      }
      
      else -> {
        Toast.makeText(target as Context, value as String, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
