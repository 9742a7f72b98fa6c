/*
 * Validates strings as email addresses, phone numbers and passwords, and every check returns false
 * for an empty string. verifyPassword adds a six-character minimum on top of isLetterDigit.
 */
package com.jalreza.trdog.utils

object VerifyUtils {
    /**判断是否为邮箱*/
    fun isEmail(str: String): Boolean {
        if (str.isEmpty()) return false
        // matches() must cover the whole string. For example, "a.b@c-d.com" passes, while "a@b"
        // fails because no dot follows the part after @.
        val regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
        return regex.toRegex().matches(str)
    }

    /**
     * 判断是否为手机号码
     */
    fun isMobile(str: String): Boolean {
        return if (str.isNotEmpty()) {
            str.isNotEmpty() && str.length > 8
        } else {
            false
        }
    }


    /**
     * 验证密码格式
     */
    fun verifyPassword(password: String): Boolean {
        if (password.length < 6) return false
        return isLetterDigit(password)
    }

    /**
     * 验证是否是字符和数字
     */
    fun isLetterDigit(str: String): Boolean {
        var isDigit = false    //定义一个boolean值，用来表示是否包含数字
//定义一个boolean值，用来表示是否包含字母
        var isLetter = false
        for (i in 0 until str.length) {   //用for循环遍历字符串
            if (Character.isDigit(str[i])) {    //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true
            }
            if (Character.isLetter(str[i])) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true
            }
        }

        //判断是否同时包含数字和字符
        val regex = "^[a-zA-Z0-9]+$"
        // Passes only strings made of ASCII letters and digits with at least one of each. For
        // example, "abc123" passes, while "abcdef" and "abc_12" fail.
        return if (!isDigit or (!isLetter or !str.matches(regex.toRegex()))) {
            false
        } else {
            true
        }
    }

}
