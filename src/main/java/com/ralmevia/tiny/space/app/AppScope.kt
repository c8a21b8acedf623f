/*
 * One coroutine scope shared by the whole process: it uses SupervisorJob and Dispatchers.Main.
 */
package com.ralmevia.tiny.space.app

import kotlinx.coroutines.MainScope

val appScope = MainScope()
