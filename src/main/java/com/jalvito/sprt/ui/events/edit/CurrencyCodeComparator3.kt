/*
 * Sorts Currency objects by their code; any element that is not a Currency makes the cast throw.
 */
package com.jalvito.sprt.ui.events.edit

import java.util.Currency

internal class CurrencyCodeComparator3<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as Currency).currencyCode, (o1 as Currency).currencyCode)
    }
}
