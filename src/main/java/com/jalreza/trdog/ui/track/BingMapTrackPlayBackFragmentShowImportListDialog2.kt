/*
 * Listener for the import list dialog that asks BleHelper to cancel the track import when the user
 * cancels.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.views.ImportListDialog

// 取消导入时调用此方法
class BingMapTrackPlayBackFragmentShowImportListDialog2 :
    ImportListDialog.CancelImportListener {
    override fun onCancelImport() {
        // 取消轨迹导入
        BleHelper.cancelImportTrack()
    }
}
