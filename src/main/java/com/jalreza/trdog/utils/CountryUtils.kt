/*
 * Reads the JVM default locale to give a lowercased region code, a lowercased language code, and
 * whether the region code equals "cn".
 */
package com.jalreza.trdog.utils

import com.jalreza.trdog.expansion.myLog
import java.util.Locale

object CountryUtils {

    fun getCountryCode():String{
        // Locale.ROOT keeps the lowercasing independent of the current locale; trim drops leading
        // and trailing spaces and control characters; a locale with no region gives "".
        val countryCode =  Locale.getDefault().country.lowercase(Locale.ROOT).trim { it <= ' ' }
        return countryCode
    }

    fun isChinese():Boolean{
        myLog("countryCode:"+ getCountryCode())
        // The locale is read a second time here, so this result can differ from the logged code if
        // the default changes in between.
        return getCountryCode() == "cn"
    }

    fun getLanguage():String{
       val language = Locale.getDefault().language
        return language.lowercase(Locale.ROOT)
    }
}
