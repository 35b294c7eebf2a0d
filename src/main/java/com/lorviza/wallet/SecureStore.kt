/*
 * Keeps one auth token on the device in encrypted preferences, with save, read and clear all going
 * through getPrefs.
 */
package com.lorviza.wallet

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Stores the auth token in EncryptedSharedPreferences (AES256_SIV keys, AES256_GCM values),
 * using an AES256_GCM master key from the Android Keystore.
 */
object SecureStore {

    private const val PREFS_NAME = "cbk_wallet_secure_prefs"
    private const val KEY_TOKEN = "auth_token"

    /**
     * Builds the master key and the encrypted preferences anew on each call; neither is cached
     * between calls.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun saveToken(context: Context, token: String) {
        // apply() writes the change in the background and returns without waiting for it.
        getPrefs(context).edit().putString(KEY_TOKEN, token).apply()
    }

    fun getToken(context: Context): String? {
        // Returns null when no token has been saved or after clearToken.
        return getPrefs(context).getString(KEY_TOKEN, null)
    }

    fun clearToken(context: Context) {
        getPrefs(context).edit().remove(KEY_TOKEN).apply()
    }
}
