package app.map

import com.bumptech.glide.c_2

internal class CollectBooleanPrefCoroutine(
    private val dataStore: ab.o_2,
    private val key: String,
    private val defaultValue: Boolean
) {
    /**
     * Returns Any? because the result of nb.v_2.f is passed on uncast.
     */
    suspend fun run(): Any? {
        return nb.v_2.f(
            c_2.a.data,
            BooleanPrefLoader(dataStore, key, defaultValue)
        )
    }
}
