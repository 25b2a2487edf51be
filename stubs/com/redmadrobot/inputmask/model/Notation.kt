// Stand-in for the input-mask library (not served): a custom mask character and the characters it accepts.
package com.redmadrobot.inputmask.model

data class Notation(val character: Char, val characterSet: String, val isOptional: Boolean)
