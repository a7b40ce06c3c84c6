/*
 * Supplies an EventsRepository built from an EventsApi. get forwards to provideInstance, which
 * resolves the EventsApi provider and calls NetworkModule.provideEventsRepository through
 * proxyProvideEventsRepository. Because only the module and provider are stored, each get call
 * resolves the EventsApi and calls the module method anew.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.EventsApi;
import com.jalvito.sprt.service.repository.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NetworkModule#provideEventsRepository(EventsApi)} method.
 */
public final class NetworkModule_ProvideEventsRepositoryFactory implements Factory<EventsRepository> {
    private final NetworkModule module;

    /**
     * Source of the EventsApi argument; kept as a provider so resolution waits until get is
     * called.
     */
    private final Provider<EventsApi> eventsApiProvider;

    public NetworkModule_ProvideEventsRepositoryFactory(
            NetworkModule module, Provider<EventsApi> eventsApiProvider) {
        this.module = module;
        this.eventsApiProvider = eventsApiProvider;
    }

    @Override
    public EventsRepository get() {
        return provideInstance(module, eventsApiProvider);
    }

    public static EventsRepository provideInstance(
            NetworkModule module, Provider<EventsApi> eventsApiProvider) {
        return proxyProvideEventsRepository(module, eventsApiProvider.get());
    }

    public static NetworkModule_ProvideEventsRepositoryFactory create(
            NetworkModule module, Provider<EventsApi> eventsApiProvider) {
        return new NetworkModule_ProvideEventsRepositoryFactory(module, eventsApiProvider);
    }

    public static EventsRepository proxyProvideEventsRepository(
            NetworkModule instance, EventsApi api) {
        // A null repository from the module is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                instance.provideEventsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
