/*
 * run passes c_2.a and a BooleanPrefSaver holding key and value to d_2.m.
 */
package app.map

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

internal class SetBooleanPrefCoroutine(
    private val key: String,
    private val value: Boolean
) {
    suspend fun run() {
        d_2.m(c_2.a, BooleanPrefSaver(key, value))
    }
}
