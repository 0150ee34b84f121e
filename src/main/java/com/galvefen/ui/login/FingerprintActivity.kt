/*
 * Sets up fingerprint authentication backed by a key in the Android keystore. onCreate checks, in
 * order, for a sensor, the USE_FINGERPRINT permission, enrolled fingerprints and a secure lock
 * screen, writing a message to fingerprint_tv and stopping at the first check that fails. Once all
 * pass, generateKey stores an AES key under KEY_NAME, cipherInit loads that key into the shared
 * cipher, and the cipher goes to FingerprintHandler inside a CryptoObject. generateKey must run
 * first because it sets keyStore, which cipherInit reads.
 */
package com.galvefen.ui.login

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.galvefen.R

import kotlinx.android.synthetic.main.activity_fingerprint.*

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerprintActivity : AppCompatActivity() {
    private lateinit var keyStore: KeyStore
    private lateinit var cipher: Cipher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fingerprint)
        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val fingerprintManager =
            getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

        if (!fingerprintManager.isHardwareDetected) {
            fingerprint_tv.text = "Your Device does not have a Fingerprint Sensor"
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                fingerprint_tv.text = "Fingerprint authentication permission not enabled"
            } else {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    if (!keyguardManager.isKeyguardSecure) {
                        fingerprint_tv.text =
                            "Lock screen security not enabled in Settings"
                    } else {
                        // Runs on every launch, creating a new key under the same alias each time.
                        generateKey()

                        // On false, no authentication is started and no message is written.
                        if (cipherInit()) {
                            val cryptoObject = FingerprintManager.CryptoObject(cipher)
                            val helper = FingerprintHandler(this)
                            helper.startAuth(fingerprintManager, cryptoObject)
                        }
                    }
                } else {
                    fingerprint_tv.text = "Register at least one fingerprint in Settings"
                }
            }
        }

    }


    private fun generateKey() {
        try {
            // If this fails, keyStore stays unset and the first keyStore.load below throws, which
            // the catch turns into a RuntimeException.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

        val keyGenerator: KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
        } catch (exc: Exception) {
            throw RuntimeException("Failed to get KeyGenerator instance", exc)
        }

        try {
            // Loading with null initializes the Android keystore, which has no file or password to
            // read.
            keyStore.load(null)
            // The key is limited to encrypt and decrypt in CBC mode with PKCS7 padding and can be
            // used only after the user authenticates, which is why the cipher is handed to a
            // fingerprint check.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7
                    )
                    .build()
            )
            keyGenerator.generateKey()
        } catch (exc: Exception) {
            throw RuntimeException(exc)
        }

    }


    @TargetApi(Build.VERSION_CODES.M)
    fun cipherInit(): Boolean {
        try {
            // Builds the transformation AES/CBC/PKCS7Padding, which must match the block mode and
            // padding fixed in generateKey, or init below fails.
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (exc: Exception) {
            throw RuntimeException("Failed to get Cipher", exc)
        }

        try {
            keyStore.load(null)
            // A missing key gives null and the cast then throws; like any failure here, that is
            // caught and reported as false.
            val key = keyStore.getKey(KEY_NAME, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: Exception) {
            return false
        }

    }

    companion object {
        private const val KEY_NAME = "my_psth_finger_key"
    }
}
