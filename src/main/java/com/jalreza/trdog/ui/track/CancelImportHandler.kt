/*
 * Forwards the import list dialog's cancel callback straight to BleHelper.cancelImportTrack and
 * keeps no state of its own.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.views.ImportListDialog

internal class CancelImportHandler : ImportListDialog.CancelImportListener {
  override fun onCancelImport() {
    BleHelper.cancelImportTrack()
  }

}
