package com.jalreza.trdog.utils

import kotlinx.coroutines.runBlocking

/**
 * Stores an int through DataStoreUtils, blocking the caller until putData finishes.
 */
fun saveSyncIntData(key:String,value:Int){
    runBlocking {
        DataStoreUtils.putData(key,value)
    }
}
