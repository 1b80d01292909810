@file:JvmName("CommonUtilsFunctions")

package ar.tvplayer.core.util

// Kotlin callers import these top-level; Java callers use CommonUtilsKt.

fun f8(value: Int): Int = CommonUtilsKt.f8(value)

fun f121(value: Int): Int = CommonUtilsKt.f121(value)

fun f123(value: Int): Int = CommonUtilsKt.f123(value)

fun f125(value: Int): Int = CommonUtilsKt.f125(value)

fun f127(value: Int): Int = CommonUtilsKt.f127(value)
