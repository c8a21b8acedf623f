/*
 * One-method contract that IAssetLoader.load takes to decrypt an asset's text.
 */
package com.ralmevia.tiny.space.domain.security

/**
 * Turns an asset's stored text back into plain text; null when it cannot.
 */
interface ICypher {

    fun decrypt(value: String): String?
}
