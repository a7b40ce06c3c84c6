/*
 * Represents a load's state: success with or without data, an error with its throwable, or
 * loading, optionally with integer progress.
 */
package com.jalvito.sprt.ui.common.base

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    class EmptySuccess : Resource<Nothing>()
    data class Error(val throwable: Throwable) : Resource<Nothing>()
    class Loading : Resource<Nothing>()
    data class LoadingProgress(val progress: Int) : Resource<Nothing>()
}
