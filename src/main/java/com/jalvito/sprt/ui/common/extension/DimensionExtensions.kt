package com.jalvito.sprt.ui.common.extension

/**
 * dp to pixels, as Int.px. A file of its own, as Int.px compiles to a getPx(int) of TypesExtensionsKt.
 */
fun getPx(dp: Int) = dp.px
