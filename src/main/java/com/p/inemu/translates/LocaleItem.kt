package com.p.inemu.translates

/**
 * One of the app's languages: its code, its name in itself, and its flag image (-1: none).
 */
class LocaleItem(
    val code: String,
    val originalName: String?,
    val flagRes: Int = -1
)
