/*
 * Builds the networking object graph for Dagger: one Gson with custom Date, UserProfile and Event
 * handling, the OkHttp clients, the Retrofit instances, API proxies created from them, and a
 * repository wrapping each API. There are two client chains. The default chain carries
 * TokenInterceptor, logging and a connectivity check. The @NoInterceptor chain has only logging
 * plus a Stetho network interceptor, and it supplies the AuthenticationApi that TokenInterceptor
 * itself depends on. Every API except LinkingApi uses the versioned base URL; LinkingApi goes
 * through the @Logs Retrofit at the server root. Every provider is @Singleton, so each type and
 * qualifier pair resolves to one shared instance per component.
 */
package com.jalvito.sprt.di.module

import android.content.Context
import com.jalvito.sprt.BuildConfig
import com.jalvito.sprt.di.qualifier.Logs
import com.jalvito.sprt.di.qualifier.NoInterceptor
import com.jalvito.sprt.service.api.AccountApi
import com.jalvito.sprt.service.api.AuthenticationApi
import com.jalvito.sprt.service.api.EventsApi
import com.jalvito.sprt.service.api.HomeFeedApi
import com.jalvito.sprt.service.api.LinkingApi
import com.jalvito.sprt.service.api.MessagesApi
import com.jalvito.sprt.service.api.PartnersApi
import com.jalvito.sprt.service.api.PaymentsApi
import com.jalvito.sprt.service.api.SportLocationsApi
import com.jalvito.sprt.service.api.SportsApi
import com.jalvito.sprt.service.api.UserApi
import com.jalvito.sprt.service.common.GlobalError
import com.jalvito.sprt.service.common.GsonForceNull
import com.jalvito.sprt.service.common.NetworkConnectionInterceptor
import com.jalvito.sprt.service.common.TokenInterceptor
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.service.repository.AuthenticationRepository
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.HomeFeedRepository
import com.jalvito.sprt.service.repository.LinkingRepository
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.service.repository.PartnersRepository
import com.jalvito.sprt.service.repository.PaymentsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.SportsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Module
import dagger.Provides
import io.reactivex.processors.PublishProcessor
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // The same Gson backs every Retrofit converter, so these adapters apply to all request and
        // response bodies. The naming policy maps a field such as maxParticipants to the JSON key
        // max_participants.
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(UserProfile::class.java, ProfileDeserializer())
            .registerTypeAdapter(Event::class.java, EventDeserializer())
            .registerTypeAdapterFactory(GsonForceNull.ForceNullTypeAdapterFactory())
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * A single processor is shared through the graph, so whatever TokenInterceptor emits reaches
     * every subscriber that injects it. A PublishProcessor only delivers to subscribers present at
     * the moment of emission.
     */
    @Singleton
    @Provides
    fun provideGlobalErrorPublishProcessor() = PublishProcessor.create<GlobalError>()

    @Singleton
    @Provides
    fun provideTokenInterceptor(
        context: Context,
        @NoInterceptor authenticationApi: AuthenticationApi,
        publishProcessor: PublishProcessor<GlobalError>
    ): TokenInterceptor {
        return TokenInterceptor(context, authenticationApi, publishProcessor)
    }

    @Singleton
    @Provides
    fun provideNetworkConnectionInterceptor(context: Context): NetworkConnectionInterceptor {
        return NetworkConnectionInterceptor(context)
    }

    @Provides
    @Singleton
    fun provideLogInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies, so only a debug build logs.
        httpLoggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @NoInterceptor
    @Provides
    @Singleton
    fun provideNoInterceptorLogInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun okHttpClient(
        tokenInterceptor: TokenInterceptor,
        logInterceptor: HttpLoggingInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added. The logger therefore sees the
        // request as TokenInterceptor passes it on, and NetworkConnectionInterceptor runs last
        // before the call reaches the network.
        val builder = provideOkHttpBuilder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(logInterceptor)
            .addInterceptor(networkConnectionInterceptor)
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit tries converters in order, so String and primitive bodies go to the scalars
        // converter and everything else falls through to Gson. The base URL must end with a slash,
        // and serverUrl keeps the path, so that slash survives.
        return Retrofit.Builder()
            .baseUrl(serverUrl("https://api.service.example/v1/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }


    @Logs
    @Provides
    @Singleton
    fun provideLogsRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Uses the same authenticated client and Gson as the default Retrofit but the root URL
        // without v1, so relative paths in the interface it creates resolve from the server root.
        return Retrofit.Builder()
                .baseUrl(serverUrl("https://api.service.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }

    @NoInterceptor
    @Provides
    @Singleton
    fun provideNoInterceptorOkHttpClient(logInterceptor: HttpLoggingInterceptor): OkHttpClient {
        val builder = provideOkHttpBuilder()
        // No timeouts are set, so this client keeps OkHttp's defaults of 10 seconds each. The
        // Stetho interceptor is a network interceptor and sees the request as sent on the wire.
        builder.addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(logInterceptor)
        return builder.build()
    }

    @NoInterceptor
    @Provides
    @Singleton
    fun provideNoInterceptorRetrofit(@NoInterceptor okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverUrl("https://api.service.example/v1/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideAuthenticationApi(retrofit: Retrofit): AuthenticationApi {
        return retrofit.create<AuthenticationApi>(AuthenticationApi::class.java)
    }

    /**
     * Returns an AuthenticationApi whose calls skip TokenInterceptor; only the TokenInterceptor
     * provider asks for this qualifier.
     */
    @NoInterceptor
    @Provides
    @Singleton
    fun provideNoInterceptorAuthenticationApi(@NoInterceptor retrofit: Retrofit): AuthenticationApi {
        return retrofit.create<AuthenticationApi>(AuthenticationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): AccountApi {
        return retrofit.create<AccountApi>(AccountApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMessagesApi(retrofit: Retrofit): MessagesApi {
        return retrofit.create<MessagesApi>(MessagesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create<UserApi>(UserApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEventsApi(retrofit: Retrofit): EventsApi {
        return retrofit.create<EventsApi>(EventsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSportLocationsApi(retrofit: Retrofit): SportLocationsApi {
        return retrofit.create<SportLocationsApi>(SportLocationsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLinkingApi(@Logs retrofit: Retrofit): LinkingApi {
        return retrofit.create<LinkingApi>(LinkingApi::class.java)
    }

    @Provides
    @Singleton
    fun providePartnersApi(retrofit: Retrofit): PartnersApi {
        return retrofit.create<PartnersApi>(PartnersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideHomeFeedApi(retrofit: Retrofit): HomeFeedApi {
        return retrofit.create<HomeFeedApi>(HomeFeedApi::class.java)
    }

    @Provides
    @Singleton
    fun providePaymentsApi(retrofit: Retrofit): PaymentsApi {
        return retrofit.create<PaymentsApi>(PaymentsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSportsApi(retrofit: Retrofit): SportsApi {
        return retrofit.create<SportsApi>(SportsApi::class.java)
    }

    /**
     * Each repository receives the singleton API of its type, so it inherits that API's base URL
     * and client chain.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(clientsApi: AccountApi) = AccountRepository(clientsApi)

    @Provides
    @Singleton
    fun provideAuthenticationRepository(authorizationApi: AuthenticationApi) =
        AuthenticationRepository(authorizationApi)

    @Provides
    @Singleton
    fun provideMessagesRepository(messagesApi: MessagesApi) = MessagesRepository(messagesApi)

    @Provides
    @Singleton
    fun provideUserRepository(userApi: UserApi) = UserRepository(userApi)

    @Provides
    @Singleton
    fun provideEventsRepository(eventsApi: EventsApi) = EventsRepository(eventsApi)

    @Provides
    @Singleton
    fun provideSportLocationsRepository(sportLocationsApi: SportLocationsApi) = SportLocationsRepository(sportLocationsApi)

    @Provides
    @Singleton
    fun provideLinkingRepository(linkingApi: LinkingApi) = LinkingRepository(linkingApi)

    @Provides
    @Singleton
    fun providePartnersRepository(partnersApi: PartnersApi) = PartnersRepository(partnersApi)

    @Provides
    @Singleton
    fun provideHomeFeedRepository(homeFeedApi: HomeFeedApi) = HomeFeedRepository(homeFeedApi)

    @Provides
    @Singleton
    fun providePaymentsRepository(paymentsApi: PaymentsApi) = PaymentsRepository(paymentsApi)

    @Provides
    @Singleton
    fun provideSportsRepository(sportsApi: SportsApi) = SportsRepository(sportsApi)


    companion object {
        // Used by DateDeserializer for both formatting and parsing. Z letters denote a numeric
        // zone offset such as +0000.
        val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

        // The system property sprt.server (e.g. "http://127.0.0.1:8080") replaces the scheme and host.
        fun serverUrl(url: String): String =
            System.getProperty("sprt.server")?.let { url.replaceFirst(Regex("^[a-z]+://[^/]+"), it.trimEnd('/')) } ?: url

        // Returns a new builder on every call, so the two clients share no interceptors or timeout
        // settings.
        fun provideOkHttpBuilder(): OkHttpClient.Builder {
            return OkHttpClient.Builder()
        }
    }

    /**
     * Registered for Date through registerTypeAdapter, so Gson uses it both to write and to read
     * Date fields.
     */
    inner class DateDeserializer : JsonSerializer<Date>, JsonDeserializer<Date> {
        private val formatter: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)

        @Synchronized
        override fun serialize(
            src: Date?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return JsonPrimitive(formatter.format(src))
        }

        @Synchronized
        @Throws(JsonParseException::class)
        override fun deserialize(
            element: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Date? {
            val deserialize = element.asString
            // Because the formatter is shared, once a parse has set UTC, later serialize calls
            // also format in UTC. When the text carries an offset, that offset decides the parsed
            // instant.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return formatter.parse(deserialize)
            } catch (e: ParseException) {
                // A malformed date string yields a null field instead of failing the whole
                // response. Errors other than ParseException, such as asString on a non-primitive
                // element, are not caught here.
                e.printStackTrace()
                return null
            }

        }
    }

    inner class ProfileDeserializer : JsonDeserializer<UserProfile> {

        override fun deserialize(
            element: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): UserProfile? {
            // A new Gson without this adapter is used, so the call does not recurse back into this
            // deserializer. It also lacks the naming policy and Date adapter configured in
            // provideGson.
            val value = Gson().fromJson(element, UserProfile::class.java)
            // Reassigned so the property setter runs on the parsed value
            value.locations = value.locations
            return value
        }
    }

    inner class EventDeserializer : JsonDeserializer<Event> {

        override fun deserialize(
            element: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Event? {
            // Parsed the same way as UserProfile, with a bare Gson that this adapter does not
            // reach.
            val value = Gson().fromJson(element, Event::class.java)
            // Integer.MAX_VALUE is mapped to -1
            value.maxParticipants?.let {
                // A null maxParticipants stays null; only the exact value 2147483647 is rewritten.
                if (it == Integer.MAX_VALUE) value.maxParticipants = -1
            }
            return value
        }
    }
}
