/*
 * Supplies a PublishProcessor of GlobalError values by calling
 * NetworkModule.provideGlobalErrorPublishProcessor with no arguments. get, provideInstance and
 * proxyProvideGlobalErrorPublishProcessor each call the next in turn, and the last one null-checks
 * the module's result.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.common.GlobalError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.processors.PublishProcessor;

/**
 * Needs only the module, so create and the constructor take no providers; each get call runs the
 * module method again.
 */
public final class NetworkModule_ProvideGlobalErrorPublishProcessorFactory implements Factory<PublishProcessor<GlobalError>> {
    private final NetworkModule module;

    public NetworkModule_ProvideGlobalErrorPublishProcessorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public PublishProcessor<GlobalError> get() {
        return provideInstance(module);
    }

    public static PublishProcessor<GlobalError> provideInstance(NetworkModule module) {
        return proxyProvideGlobalErrorPublishProcessor(module);
    }

    public static NetworkModule_ProvideGlobalErrorPublishProcessorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideGlobalErrorPublishProcessorFactory(module);
    }

    public static PublishProcessor<GlobalError> proxyProvideGlobalErrorPublishProcessor(NetworkModule instance) {
        // A null processor raises a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideGlobalErrorPublishProcessor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
