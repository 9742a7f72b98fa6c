package com.jalreza.trdog.utils

import kotlinx.coroutines.runBlocking

/**
 * Stores a string through DataStoreUtils, blocking the caller until putData finishes.
 */
fun saveSyncStringData(key:String,value:String){
    runBlocking {
        DataStoreUtils.putData(key,value)
    }
}
