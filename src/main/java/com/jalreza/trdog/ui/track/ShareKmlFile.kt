/*
 * Dismisses the fragment's dialog and, only when a file is given, offers that file to other apps
 * through a send chooser with an empty title.
 */
package com.jalreza.trdog.ui.track

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

internal fun AMapTrackPlayBackFragment.`shareKmlFile`(file: File?) {
  dismissDialog()
  if (file != null) {
    // From API 24 the file is exposed as a content URI under the FileProvider authority, because
    // plain file URIs cannot be shared across apps there.
    val uri = if (Build.VERSION.SDK_INT >= 24) {
      FileProvider.getUriForFile(requireContext(), "com.jalreza.trdog.provider", file)
    } else {
      Uri.fromFile(file)
    }

    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.type = "text/*"
    startActivity(Intent.createChooser(intent, ""))
  }
}
