/*
 * run passes the data of c_2.a and a BooleanPrefLoader built from holder, key and defaultValue to
 * nb.v_2.f, and returns that call's result.
 */
package app.map

import com.bumptech.glide.c_2
import kotlin.jvm.internal.Ref

internal class CollectBooleanPrefCoroutine(
    private val holder: Ref.BooleanRef,
    private val key: String,
    private val defaultValue: Boolean
) {
    suspend fun run(): Any? {
        return nb.v_2.f(
            c_2.a.data,
            BooleanPrefLoader(holder, key, defaultValue, null)
        )
    }
}
