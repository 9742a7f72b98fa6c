package app.order

import androidx.navigation.fragment.NavHostFragment
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.CountryRegion
import com.jalreza.trdog.ui.dog.SimInfoFragment
import com.jalreza.trdog.ui.order.PayFragment
import com.jalreza.trdog.ui.sim.CountryPickFragment
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.DataStoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

/**
 * Background jobs of the SIM and order screens, launched on the screens' lifecycle scopes, and
 * the small formatters they share.
 */

/**
 * The notice above the SIM list: the server's RECHARGE_REMINDER when one is stored, else the
 * built-in one.
 */
suspend fun showRechargeReminder(fragment: SimInfoFragment) {
    val text = DataStoreUtils.getData(
        "RECHARGE_REMINDER",
        "注意: 卡到期后再续费需要1-3日后才能上网。卡到期后2个月内未续费卡会被销户，已销户的卡无法续费，如需再次用卡请联系客服重新购买。"
    ).first()
    fragment.loadingFooter.setList(listOf(text))
}

/**
 * After a WeChat payment: the success toast stays on screen for 1.5 s, then the paid order opens,
 * found by the orderId in the pay parameters.
 */
suspend fun showPaidOrder(fragment: PayFragment) {
    delay(1500)
    fragment.arguments?.getString("WEXIN_PAY_PARAMS")?.let {
        val orderId = JSONObject(it).getInt("orderId")
        try {
            // The pay parameters go on to the detail screen with the order id.
            fragment.arguments?.putInt("ORDER_ID", orderId)
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_pay_to_order_detail, fragment.arguments)
        } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {
        }
    }
}

/**
 * Every region the phone-number metadata knows, with its name in the phone's language and its
 * calling code, sorted by name; then shown in the picker.
 */
suspend fun loadCountries(fragment: CountryPickFragment) {
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    val language = CountryUtils.getLanguage()
    val regions = phoneNumberUtil.supportedRegions.map {
        CountryRegion(Locale(language, it).displayCountry, it, phoneNumberUtil.getCountryCodeForRegion(it))
    }.sortedBy { it.displayName }
    withContext(Dispatchers.Main) {
        fragment.countries.clear()
        fragment.countries.addAll(regions)
        fragment.getAdapter().setList(regions)
    }
}

/**
 * The flag emoji of a two-letter region code: "de" gives the regional indicators D and E.
 */
fun countryFlag(code: String): String {
    val upperCase = code.uppercase(Locale.ROOT)
    if (upperCase.length != 2 || !upperCase.all { it in 'A'..'Z' }) return ""
    return upperCase.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

/**
 * The pay type as shown: "stripe" gives "Stripe".
 */
fun payTypeLabel(payType: String): String {
    return payType.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
