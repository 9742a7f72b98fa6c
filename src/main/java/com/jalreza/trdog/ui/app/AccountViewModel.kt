/*
 * Drives the account screens: each public method starts a coroutine through the project's launch
 * helper, calls TRNetworkService.apiService with arguments encrypted by ConvertUtils.encryptMsg,
 * and reports progress through the MutableResult fields that the UI observes. Every flow first
 * sets loadState to Loading and then usually to Success or Error; the flow's other result fields
 * are set alongside Success. The trailing block passed to launch always sets an Error with no
 * code. Login and logout also keep the locally stored AccountEntity in ObjectBox in step with the
 * server session.
 */
package com.jalreza.trdog.ui.app

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.EmailCodeResult
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SmsCodeResult
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.ConvertUtils
import kotlinx.coroutines.delay

// 请求参数加密所用的密钥
private const val ENCRYPT_KEY = "YOUR_ENCRYPT_KEY"

class AccountViewModel : ViewModel() {
    /**
     * Shared by every method, so a new call overwrites the state of one still running; Error
     * carries the server code when a response came back and no code from the trailing launch
     * block.
     */
    val loadState = MutableResult<LoadState>()
    /**
     * Set to true when registration finds the account already exists, and to false when a
     * non-registration flow finds that it does not.
     */
    val accountState = MutableResult<Boolean>()
    val smsCodeState = MutableResult<SmsCodeResult>()
    val emailCodeState = MutableResult<EmailCodeResult>()
    val createAccountState = MutableResult<Boolean>()

    /**
     * Holds an update address when the server version is newer, or an empty string otherwise; it
     * is only written by getAppVersion.
     */
    var appVersionStatus = MutableResult<String>()

    fun getAppVersion() {
        launch({
            loadState.value = LoadState.Loading()
            val response = TRNetworkService.apiService.getAppVersion()
            if (response.success) {
                loadState.value = LoadState.Success()
                // 服务端版本号高于 108 时给出更新地址
                if (response.data!!.android.china.toInt() > 108) {
                    // For example, android.china = "110" gives 110 > 108, so the address is set;
                    // "108" is not greater and gives the empty string. A non-numeric value makes
                    // toInt throw.
                    appVersionStatus.value = "https://mobile.example"
                }else{
                    appVersionStatus.value = ""
                }
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 登录
     * @param localAccount 本地账号
     * @param account 账号
     * @param password 密码
     */
    fun login(localAccount: String, account: String, password: String) {
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String, Any>()
            // The account and password are both encrypted with the same key and sent as one map
            // under the keys "account" and "password".
            map["account"] = ConvertUtils.encryptMsg(ENCRYPT_KEY, account)
            map["password"] = ConvertUtils.encryptMsg(ENCRYPT_KEY, password)
            val response = TRNetworkService.apiService.login(map)
            if (response.success) {
                // The account returned by getAccount is deleted before the new one is stored, so
                // the old entry and the new login do not both stay in the box.
                ObjectBox.getAccount()?.let {
                    ObjectBox.removeEntity(AccountEntity::class.java, it.id)
                }
                // The caller's localAccount is written onto the server's entity before it is
                // saved, so it is stored with the rest of the login data.
                response.data!!.localAccount = localAccount
                ObjectBox.putEntity(AccountEntity::class.java, response.data)
                loadState.value = LoadState.Success()
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 发送短信验证码
     * @param isRegister 是否是注册
     * @param phone 手机号
     */
    fun sendSmsCode(phone: String, isRegister: Boolean) {
        launch({
            loadState.value = LoadState.Loading()
            val response =
                TRNetworkService.apiService.checkAccount(
                    ConvertUtils.encryptMsg(ENCRYPT_KEY, "phone"),
                    ConvertUtils.encryptMsg(ENCRYPT_KEY, phone)
                )
            // The check runs in both modes but is read in opposite ways. Registration needs the
            // phone to be unused, while the other mode needs it to exist. A code is sent only when
            // that condition holds.
            if (response.success) {
                if (isRegister) {
                    if (response.data!!.account) {
                        // loadState is not changed on this path, so it stays Loading while
                        // accountState reports the clash.
                        accountState.value = true
                    } else {
                        val response =
                            TRNetworkService.apiService.sendSmsCode(ConvertUtils.encryptMsg(ENCRYPT_KEY, phone))
                        if (response.success) {
                            loadState.value = LoadState.Success()
                            smsCodeState.value = response.data
                        } else {
                            loadState.value = LoadState.Error(code = response.code)
                        }
                    }
                } else {
                    if (response.data!!.account) {
                        val response =
                            TRNetworkService.apiService.sendSmsCode(ConvertUtils.encryptMsg(ENCRYPT_KEY, phone))
                        if (response.success) {
                            loadState.value = LoadState.Success()
                            smsCodeState.value = response.data
                        } else {
                            loadState.value = LoadState.Error(code = response.code)
                        }
                    } else {
                        // Error is set with no code, and accountState false is emitted to tell the
                        // UI the phone is not registered.
                        loadState.value = LoadState.Error()
                        accountState.value = false
                    }
                }
            } else {
                // This branch covers the checkAccount call failing on the server, which happens
                // before any code is sent.
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 发送邮箱验证码
     * @param email 邮箱地址
     * @param language 语言
     * @param isRegister 是否是注册
     */
    fun sendEmailCode(email: String, language: String, isRegister: Boolean) {
        launch({
            loadState.value = LoadState.Loading()
            //检测邮箱是否存在
            val response =
                TRNetworkService.apiService.checkAccount(
                    ConvertUtils.encryptMsg(ENCRYPT_KEY, "email"),
                    ConvertUtils.encryptMsg(ENCRYPT_KEY, email)
                )
            // This mirrors sendSmsCode but uses the "email" lookup type. The send call also passes
            // the encrypted language, for example to choose the mail's language.
            if (response.success) {
                if (isRegister) {
                    //如果结果为存在
                    if (response.data!!.account) {
                        // As in the SMS flow, loadState stays Loading here and only accountState
                        // changes.
                        accountState.value = true
                    } else {
                        // 如果结果为不存在 执行发送邮箱验证码
                        val response =
                            TRNetworkService.apiService.sendEmailCode(
                                ConvertUtils.encryptMsg(ENCRYPT_KEY, email),
                                ConvertUtils.encryptMsg(ENCRYPT_KEY, language)
                            )
                        if (response.success) {
                            loadState.value = LoadState.Success()
                            emailCodeState.value = response.data
                        } else {
                            loadState.value = LoadState.Error(code = response.code)
                        }
                    }
                } else {
                    //如果结果为存在
                    if (response.data!!.account) {
                        val response =
                            TRNetworkService.apiService.sendEmailCode(
                                ConvertUtils.encryptMsg(ENCRYPT_KEY, email),
                                ConvertUtils.encryptMsg(ENCRYPT_KEY, language)
                            )
                        if (response.success) {
                            loadState.value = LoadState.Success()
                            emailCodeState.value = response.data
                        } else {
                            loadState.value = LoadState.Error(code = response.code)
                        }
                    } else {
                        // When the email is not found outside registration, the result is a
                        // code-less Error followed by accountState false.
                        loadState.value = LoadState.Error()
                        accountState.value = false
                    }
                }
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 修改密码
     * @param password 新密码
     */
    fun updatePassword(password: String) {
        launch({
            loadState.value = LoadState.Loading()
            // Only the new password is sent, with no account argument.
            val response = TRNetworkService.apiService.updatePassword(
                ConvertUtils.encryptMsg(ENCRYPT_KEY, password)
            )
            if (response.success) {
                loadState.value = LoadState.Success()
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 重置密码
     * @param account 账号
     * @param password 密码
     */
    fun resetPassword(account: String, password: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = TRNetworkService.apiService.resetPassword(
                ConvertUtils.encryptMsg(ENCRYPT_KEY, account),
                ConvertUtils.encryptMsg(ENCRYPT_KEY, password)
            )
            if (response.success) {
                // The 1500 ms suspension keeps loadState at Loading for that long after the server
                // has already succeeded, before Success is published.
                delay(1500)
                loadState.value = LoadState.Success()
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 创建账号
     * @param account 账号
     * @param password 密码
     * @param region 区号
     * @param randomCode 随机code
     */
    fun createAccount(
        account: String,
        password: String,
        region: String,
        type: String,
        randomCode: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            // The five values are encrypted one by one and passed in the order account, password,
            // region, type, randomCode, which must match the order of the service method's
            // parameters.
            val response = TRNetworkService.apiService.createAccount(
                ConvertUtils.encryptMsg(ENCRYPT_KEY, account),
                ConvertUtils.encryptMsg(ENCRYPT_KEY, password),
                ConvertUtils.encryptMsg(ENCRYPT_KEY, region),
                ConvertUtils.encryptMsg(ENCRYPT_KEY, type),
                ConvertUtils.encryptMsg(ENCRYPT_KEY, randomCode)
            )
            if (response.success) {
                // As in resetPassword, Success is delayed by 1500 ms. createAccountState is set
                // only after loadState, and only ever to true.
                delay(1500)
                loadState.value = LoadState.Success()
                createAccountState.value = true
            } else {
                loadState.value = LoadState.Error(code = response.code)
            }
        }) {
            loadState.value = LoadState.Error()
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        launch({
            loadState.value = LoadState.Loading()
            // The response is not checked. As long as the call returns without throwing, the local
            // account is removed and Success is reported, even if the server refused the logout.
            TRNetworkService.apiService.logout()
            ObjectBox.getAccount()?.let {
                ObjectBox.removeEntity(AccountEntity::class.java, it.id)
            }
            loadState.value = LoadState.Success()
        }) {
            loadState.value = LoadState.Error()
        }
    }
}
