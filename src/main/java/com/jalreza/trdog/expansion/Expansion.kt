package com.jalreza.trdog.expansion

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.jalreza.trdog.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private const val TAG = "TRDog"

fun myLog(vararg msg: Any?) {
    Log.d(TAG, msg.joinToString(" "))
}

fun String.myLog() {
    Log.d(TAG, this)
}

fun myLogE(vararg msg: Any?) {
    Log.e(TAG, msg.joinToString(" "))
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * A fragment without a context shows nothing.
 */
fun Fragment.showToast(msg: String) {
    context?.showToast(msg)
}

fun Fragment.showToast(@StringRes resId: Int) {
    context?.showToast(resId)
}

/**
 * The toast for a failed server request: code 0 (no answer) is a network error, any other code is
 * shown with the message.
 */
fun Context.showErrorToast(code: Int) {
    if (code == 0) {
        showToast(R.string.network_error)
    } else {
        showToast(getString(R.string.request_failed_code, code))
    }
}

fun Context.dp2px(dp: Int): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

fun Fragment.dp2px(dp: Int): Int {
    return requireContext().dp2px(dp)
}

fun View.dp2px(dp: Int): Int {
    return context.dp2px(dp)
}

/**
 * A fragment's view binding, bound on first use after the view is created and dropped when the view
 * is destroyed.
 */
class ViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingDelegate<T> {
    return ViewBindingDelegate(this, viewBindingFactory)
}

/**
 * Runs tryBlock on the ViewModel's scope; a throw goes to catchBlock, and finallyBlock runs last.
 */
fun ViewModel.launch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: (Int) -> Unit = {},
    finallyBlock: () -> Unit = {}
) {
    viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Throwable) {
            myLogE("launch error:$e")
            // the callers take an error code: the HTTP status, else 0 (no answer: the network error)
            catchBlock((e as? retrofit2.HttpException)?.code() ?: 0)
        } finally {
            finallyBlock()
        }
    }
}

/**
 * "7179" to the bytes 0x71 0x79.
 */
fun String.decodeHex(): ByteArray {
    check(length % 2 == 0) { "Must have an even length" }
    return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

/**
 * Two lower-case hex digits a byte.
 */
fun ByteArray.toHex(): String {
    return joinToString("") { "%02x".format(it) }
}

/**
 * Runs action every period ms, the first time at once, on a new timer thread.
 */
fun timer(period: Long, action: TimerTask.() -> Unit): Timer {
    return kotlin.concurrent.timer(null, false, 0L, period, action)
}
