package com.jalvito.sprt.ui.profile

import com.jalvito.sprt.service.api.UserApi
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy

/**
 * UserApi that records every call (method name and arguments) and answers from [answers] by method
 * name; Completable calls complete unless [failing] names them.
 */
class FakeUserApi(private val answers: Map<String, Any> = emptyMap(), private val failing: Set<String> = emptySet()) {
    val calls = ArrayList<Pair<String, List<Any?>>>()

    val api = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, method, args ->
        calls.add(method.name to args.orEmpty().toList())
        when {
            method.name in failing -> if (method.returnType == Completable::class.java) Completable.error(RuntimeException(method.name)) else Single.error<Any>(RuntimeException(method.name))
            method.returnType == Completable::class.java -> Completable.complete()
            else -> Single.just(answers.getValue(method.name))
        }
    } as UserApi

    fun args(name: String) = calls.filter { it.first == name }.map { it.second }
}
