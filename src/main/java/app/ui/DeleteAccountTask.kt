/*
 * Deletes the account on the server using an AES-encrypted password, then removes the locally
 * stored account and reports progress through the view model's loading state.
 */
package app.ui

import android.util.Base64
import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.LoadState
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** 注销账号 * */
suspend fun DeleteAccountTask(viewModel: ActionViewModel, password: String) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    // AES/ECB encryption of the password, sent Base64-encoded without line wraps
    val spec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, spec)
    val encrypted = Base64.encodeToString(cipher.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    val plainText = TRNetworkService.apiService.deleteAccount(encrypted)
    if (plainText.success) {
        // The local account is removed only after the server confirms, and a missing local account
        // is skipped; Success carries the tag deleteAccount so observers of the shared loading
        // state can tell this result apart.
        ObjectBox.getAccount()?.let { account ->
            ObjectBox.removeEntity(AccountEntity::class.java, account.id)
        }
        app.value = LoadState.Success("deleteAccount")
    } else {
        app.value = LoadState.Error(code = plainText.code)
    }
}
