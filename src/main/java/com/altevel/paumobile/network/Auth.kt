/*
 * Builds the common request parameters (app version, OS version, country, language) and signs a
 * parameter map. The signature is an MD5 of its values joined by "~" in key order, with a secret
 * resource added under "secreto". Reading defaults can change the process default locale and the
 * app resources' configuration.
 */
package com.altevel.paumobile.network

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.altevel.paumobile.App
import com.altevel.paumobile.R
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class Auth {
    /**
     * Each access builds a new map, so callers can mutate it freely.
     */
    val defaults : MutableMap<String, String> get() {
        val defaults = mutableMapOf<String,String>()

        val context = App.context

        val locale = Locale.getDefault()
        val availableLanguages = context.resources.getStringArray(R.array.available_languages)

        var language = Locale.getDefault().language
        val defaultLanguage = context.getString(R.string.default_language)
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)

        // A device language that is not in the resource list falls back to the configured default.
        if (!availableLanguages.contains(language)) {
            language = defaultLanguage
        }
        // For any other country, the default locale becomes language plus "ES". "pais" still
        // reports the original country, because locale was captured before this call.
        if (locale.country != "ES" && locale.country != "GB") {

            setLocale(context, language, "ES")
        }
        defaults["multi"] = "true"
        defaults["av"] = packageInfo.versionName
        defaults["avc"] = packageInfo.versionCode.toString()
        defaults["pais"] = locale.country
        defaults["idioma"] = language
        defaults["sv"] = Build.VERSION.RELEASE
        defaults["os"] = "ANDROID"
        defaults["registrationID"] ="1"

        return defaults
    }
    /**
     * This mutates the caller's map by adding "secreto". Example: {b=2, a=1} sorts to keys a, b,
     * secreto, which gives "1~2~" followed by the secret value before hashing.
     */
    fun generateHash(params :MutableMap<String,String>):String{
        val secreto = App.context.getString(R.string.secreto)
        params["secreto"] = secreto
        val sortedValues = getValuesSortedByKey(params)
        val formattedString = StringBuilder()
        for (i in sortedValues.indices) {
            if (i > 0)
                formattedString.append("~")
            formattedString.append(sortedValues[i])
        }
        return md5(formattedString.toString())
    }
    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive. toString(16) drops leading zeros, and padStart
        // restores the fixed 32 hex characters.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    private fun getValuesSortedByKey(params: Map<String, String>) = mutableListOf<String>().apply {
        // Keys use natural String order, which is case-sensitive, so uppercase letters sort before
        // lowercase.
        val sortedKeys = params.keys.toMutableList().apply { sort() }
        sortedKeys.forEach { key ->
            params[key]?.let { add(it) }
        }
    }


    fun setLocale(context: Context, languageCode: String, countryCode: String) {
        val locale = Locale(languageCode, countryCode)
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        // This applies only to the resources of the given context, here the application context.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
