package com.jalreza.trdog.entity

/**
 * State of a screen's request: Loading, then Success or Error. msg and code are read on any state.
 */
sealed class LoadState(val msg: String? = null, val code: Int = 0) {

    class Loading(msg: String? = null) : LoadState(msg) {
        // The compiled callers' form of the default: bit 1 of mask leaves msg out.
        constructor(msg: String?, mask: Int, marker: Any?) : this(if (mask and 1 != 0) null else msg)
    }

    class Success(msg: String? = null) : LoadState(msg) {
        constructor(msg: String?, mask: Int, marker: Any?) : this(if (mask and 1 != 0) null else msg)
    }

    class Error(msg: String? = null, code: Int = 0) : LoadState(msg, code) {
        // Bit 1 of mask leaves msg out, bit 2 leaves code out.
        constructor(msg: String?, code: Int, mask: Int, marker: Any?) :
                this(if (mask and 1 != 0) null else msg, if (mask and 2 != 0) 0 else code)
    }
}
