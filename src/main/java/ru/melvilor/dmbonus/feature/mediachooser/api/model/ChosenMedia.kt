package ru.melvilor.dmbonus.feature.mediachooser.api.model

import android.net.Uri
import java.io.File

/** A picture taken or picked: its uri, and the app's own copy of it that is uploaded. */
data class ChosenMedia(val uri: Uri, val file: File)
