/*
 * The first screen, which MainActivity adds; it extends Hilt_AuthFragment.
 */
package com.ralmevia.tiny.space.ui.auth

class AuthFragment : Hilt_AuthFragment()
