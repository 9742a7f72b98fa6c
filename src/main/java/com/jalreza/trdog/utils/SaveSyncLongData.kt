package com.jalreza.trdog.utils

import kotlinx.coroutines.runBlocking

/**
 * Stores a long through DataStoreUtils, blocking the caller until putData finishes.
 */
fun saveSyncLongData(key:String,value:Long){
    runBlocking {
        DataStoreUtils.putData(key,value)
    }
}
