/*
 * Stateless helpers that turn raw values into display text or small crypto results. Byte counts
 * and millisecond timestamps become readable strings, and stay durations are split into hours,
 * minutes and seconds and passed to string resources. Hex text is decoded under a named charset,
 * and strings are AES-encrypted, HMAC-signed or SHA-1-hashed, with Base64 output.
 * splicePrivacyText builds a consent paragraph whose bracketed titles are clickable spans that
 * open PrivacyActivity. The object holds no fields, so each call stands on its own.
 */
package com.jalreza.trdog.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalreza.trdog.R
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.ui.app.PrivacyActivity
import java.nio.charset.Charset
import java.security.Key
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ConvertUtils {
    /**
     * Picks the largest unit that keeps the value under 1024 of the next, stepping by 1024. For
     * example, 1536 bytes with precision 1 is 1536 / 1024 = 1.5 and prints "1.5KB". Negative sizes
     * return "0MB" whatever the precision, and everything from 1 GiB up stays in GB.
     */
    fun byte2FitMemorySize(byteSize: Long, precision: Int): String {
        require(precision >= 0) { "precision shouldn\'t be less than zero!" }
        return when {
            byteSize < 0 -> "0MB"
            // String.format without a locale uses the default one, so the decimal separator
            // follows the device language.
            byteSize < 1024 -> String.format("%." + precision + "fB", byteSize.toDouble())
            byteSize < 1024 * 1024 -> String.format(
                "%." + precision + "fKB",
                byteSize.toDouble() / 1024
            )
            byteSize < 1024 * 1024 * 1024 -> String.format(
                "%." + precision + "fMB",
                byteSize.toDouble() / (1024 * 1024)
            )
            else -> String.format(
                "%." + precision + "fGB",
                byteSize.toDouble() / (1024 * 1024 * 1024)
            )
        }
    }
    
    /**
     * Formats in the default locale and default time zone through a Calendar. For the same pattern
     * it gives the same text as formatTime.
     */
    fun millis2Str(millis: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().apply {
            timeInMillis = millis
        }.time)
    }
    
    /**
     * 毫秒时间戳转日期
     */
    fun formatTime(millis: Long, format: String): String {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers.
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))
    }
    
    /**
     * 生成txt #:分钟,#:小时等
     */
    fun generateStayTime(context: Context, dogName: String?, time: Long): String {
        var result = ""
        // Drops the sub-second remainder first. For example, 3725000 ms is 3725 s, which gives
        // hour 1, minute 2 and second 5.
        val second = (time / 1000).toInt() % 60
        val minute = (time / 1000).toInt() / 60 % 60
        val hour = (time / 1000).toInt() / 3600
        // Without a name the track_* resources are used. With a name the stay_* resources take the
        // name as the first argument, so their placeholders must list the name before the numbers.
        if (dogName == null) {
            // The largest nonzero unit chooses the resource, so 0 h 2 min uses the ms form.
            // Anything under a minute shows only seconds, including 0 for times below 1000 ms.
            if (hour > 0) {
                result = String.format(
                    context.getString(R.string.track_stay_hms),
                    hour,
                    minute,
                    second
                )
            } else if (minute > 0) {
                result = String.format(context.getString(R.string.track_stay_ms), minute, second)
            } else {
                result = String.format(context.getString(R.string.track_stay_s), second)
            }
        } else {
            if (hour > 0) {
                result = String.format(
                    context.getString(R.string.stay_hms),
                    dogName,
                    hour,
                    minute,
                    second
                )
            } else if (minute > 0) {
                result = String.format(context.getString(R.string.stay_ms), dogName, minute, second)
            } else {
                result = String.format(context.getString(R.string.stay_s), dogName, second)
            }
        }
        return result
    }
    
    /**
     * Same split and unit choice as the three-argument overload, but it uses the map_stay_*
     * resources and takes no name.
     */
    fun generateStayTime(context: Context, time: Long): String {
        var result = ""
        val second = (time / 1000).toInt() % 60
        val minute = (time / 1000).toInt() / 60 % 60
        val hour = (time / 1000).toInt() / 3600
        if (hour > 0) {
            result = String.format(context.getString(R.string.map_stay_hms), hour, minute, second)
        } else if (minute > 0) {
            result = String.format(context.getString(R.string.map_stay_ms), minute, second)
        } else {
            result = String.format(context.getString(R.string.map_stay_s), second)
        }
        return result
    }
    
    /**
     * Reads s two hex digits at a time into bytes, decodes them with charsetName, then strips all
     * whitespace. For example, "4142" in UTF-8 gives "AB". A trailing odd digit is ignored because
     * of the length / 2 sizing.
     */
    fun toStringHex2(s: String, charsetName: String): String {
        var baKeyword = ByteArray(s.length / 2)
        for (i in baKeyword.indices) {
            try {
                // A pair that fails to parse is logged and its byte stays 0, and the loop moves on
                // to the next pair.
                baKeyword[i] = (0xff and s.substring(i * 2, i * 2 + 2).toInt(16)).toByte()
                // The spaces produced here are removed by the whitespace regex below.
                if (baKeyword[i] == "0".toByte()) baKeyword[i] = "32".toByte()  //0 字节替换为空格(32)
            } catch (e: Exception) {
                myLog("e:$e")
                e.printStackTrace()
            }
        }
        return try {
            String(baKeyword, Charset.forName(charsetName)).replace(Regex("\\s"), "")//去除所有空白字符
        } catch (e: Exception) {
            // An unknown or unsupported charset name ends up here, and the original hex text comes
            // back with only its whitespace removed.
            myLog("e1:$e")
            e.printStackTrace()
            return s.replace(Regex("\\s"), "")//去除所有空白字符
        }
    }
    
    /**
     * 二进制数字转十进制
     */
    fun convertBinaryToDecimal(num: Long): Int {
        var num = num
        var decimalNumber = 0
        var i = 0
        var remainder: Long
        // Treats each decimal digit of num as a bit, lowest digit first. For example, 1011 gives
        // 1·1 + 1·2 + 0·4 + 1·8 = 11, so input is expected to hold only the digits 0 and 1.
        while (num.toInt() != 0) {
            remainder = num % 10
            num /= 10
            decimalNumber += (remainder * Math.pow(2.0, i.toDouble())).toInt()
            ++i
        }
        return decimalNumber
    }
    
    /**
     * The bytes of keyStr are the raw AES key, so they must be 16, 24 or 32 bytes long or init
     * throws. decryptMsg needs the same key string to read the Base64 result back.
     */
    fun encryptMsg(keyStr: String, msg: String): String {
        val key: Key = SecretKeySpec(keyStr.toByteArray(), "AES")
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val secretbytes = cipher.doFinal(msg.toByteArray())
        return Base64.encodeToString(secretbytes, Base64.NO_WRAP)
    }
    
    fun decryptMsg(keyStr: String, msg: String): String {
        // Reverses encryptMsg by decoding Base64 without line breaks, then decrypting with the
        // same transformation. Input that is not valid Base64 or was made with another key throws
        // instead of returning text.
        val encry = Base64.decode(msg, Base64.NO_WRAP)
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val key: Key = SecretKeySpec(keyStr.toByteArray(), "AES")
        cipher.init(Cipher.DECRYPT_MODE, key)
        val secretbytes = cipher.doFinal(encry)
        // Kotlin's String(ByteArray) decodes as UTF-8, matching toByteArray in encryptMsg.
        return String(secretbytes)
    }
    
    /**
     * HMAC-SHA256 yields 32 bytes, which Base64 renders as 44 characters. Unlike encryptMsg, the
     * key need not be 16, 24 or 32 bytes.
     */
    fun hMacSHA256(keyStr: String, msg: String): String {
        val key: Key = SecretKeySpec(keyStr.toByteArray(), "HmacSHA256")
        val mac: Mac = Mac.getInstance("HmacSHA256")
        mac.init(key)
        val code = mac.doFinal(msg.toByteArray())
        return Base64.encodeToString(code, Base64.NO_WRAP)
    }
    
    fun rawSha1(content: String): String {
        var rawSHA1: MessageDigest
        rawSHA1 = MessageDigest.getInstance("SHA-1")
        // SHA-1 yields 20 bytes, which Base64 renders as 28 characters.
        val result = rawSHA1.digest(content.toByteArray())
        return Base64.encodeToString(result, Base64.NO_WRAP)
    }
    
    /**
     * 随机字符串
     */
    fun getRandomString(length: Int): String {
        // Each output character is an independent SecureRandom index into base. A length of 0 or
        // below returns an empty string.
        val base = "xfe4uzD2A1bgEo6KB7ksZQwCLX0PIYjWRm9M8qnGcFyv5a3JldtphUTHViNrSO"
        val random = SecureRandom()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(base.length)
            sb.append(base[number])
        }
        return sb.toString()
    }
    
    fun splicePrivacyText(context: Context, textView: TextView) {
        // 语言判断结果未被使用，文本始终为中文
        CountryUtils.getLanguage() == "zh"
        // Appends to whatever text textView already holds, so a second call repeats the paragraph.
        // Taps reach the clickable spans only if the view has a movement method such as
        // LinkMovementMethod, which this method does not set.
        val span1 = SpannableString(
            "我们非常重视您的用户权益与个人信息的保护，在您使用本APP服务前，请您务必审慎阅读、充分理解"
        )
        val span2 = SpannableString(
            "《隐私政策》"
        )
        // Opens PrivacyActivity with PRIVACY set to true. With a context that is not an
        // AppCompatActivity, the tap does nothing.
        span2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    val intent = Intent(context, PrivacyActivity::class.java)
                    intent.putExtra("PRIVACY", true)
                    context.startActivity(intent)
                }
            }
            
            // super runs first, then its link colour and underline are replaced with R.color.blue
            // and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue)
                ds.isUnderlineText = false
            }
        }, 0, span2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span3 = SpannableString(
            "和"
        )
        val span4 = SpannableString(
            "《用户协议》"
        )
        // Unlike the two privacy spans, this one starts PrivacyActivity without the PRIVACY extra.
        span4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    val intent = Intent(context, PrivacyActivity::class.java)
                    context.startActivity(intent)
                }
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue)
                ds.isUnderlineText = false
            }
        }, 0, span4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        val span5 = SpannableString(
            "各条款，我们将通过"
        )
        val span6 = SpannableString(
            "《隐私政策》"
        )
        // Behaves like span2: it opens PrivacyActivity with PRIVACY set to true and draws blue
        // text with no underline.
        span6.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    val intent = Intent(context, PrivacyActivity::class.java)
                    intent.putExtra("PRIVACY", true)
                    context.startActivity(intent)
                }
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue)
                ds.isUnderlineText = false
            }
        }, 0, span6.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span7 = SpannableString(
            "向您说明我们会如何搜集、储存、保护和使用您的信息。"
        )
        
        // The append order fixes the reading order: intro, privacy link, connector, agreement
        // link, middle text, second privacy link, closing text.
        textView.append(span1)
        textView.append(span2)
        textView.append(span3)
        textView.append(span4)
        textView.append(span5)
        textView.append(span6)
        textView.append(span7)
        
    }
}
