/*
 * run passes c_2.a and a FloatPrefSaver holding key and value to d_2.m.
 */
package app.map

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

internal class SetFloatPrefCoroutine(
    private val key: String,
    private val value: Float
) {
    suspend fun run() {
        d_2.m(c_2.a, FloatPrefSaver(key, value))
    }
}
