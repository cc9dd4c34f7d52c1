/*
 * Signs data with SHA-256 and RSA using a PEM-style private key and returns Base64 text, and gives
 * a Base64 round trip for strings.
 */
package ru.pelnovia.racecontrol.core.utils

import android.util.Base64

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

fun sha256rsa(key: String, data: String): String {
    // Strips the PEM header and footer lines and all whitespace, so only the Base64 body of the
    // PKCS#8 key remains.
    val privateKey = key.replace("-----\\w+ PRIVATE KEY-----".toRegex(), "")
        .replace("\\s".toRegex(), "")

    try {
        val private = Base64.decode(privateKey, Base64.DEFAULT)
        val kf: KeyFactory = KeyFactory.getInstance("RSA")
        val keySpecPKCS8 = PKCS8EncodedKeySpec(private)
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initSign(kf.generatePrivate(keySpecPKCS8))
        sig.update(data.toByteArray())
        val signatureBytes = sig.sign()
        return Base64.encodeToString(signatureBytes, Base64.NO_WRAP)
    } catch (e: Exception) {
        throw SecurityException("Error calculating cipher data. SIC!")
    }
}

/**
 * The reversible encoding PrefDelegate applies to the strings it is asked to encrypt: Base64 of
 * the UTF-8 bytes.
 */
object CipherUtils {
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)

    fun decode(value: String): String = String(Base64.decode(value, Base64.NO_WRAP))
}
