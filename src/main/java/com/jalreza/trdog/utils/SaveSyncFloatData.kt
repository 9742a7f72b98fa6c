package com.jalreza.trdog.utils

import kotlinx.coroutines.runBlocking

/**
 * Stores a float through DataStoreUtils, blocking the caller until putData finishes.
 */
fun saveSyncFloatData(key:String,value:Float){
    runBlocking {
        DataStoreUtils.putData(key,value)
    }
}
