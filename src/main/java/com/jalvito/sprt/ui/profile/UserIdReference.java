/*
 * Exposes ProfileFragment's userId as a Kotlin mutable property reference bound to one fragment
 * instance. get and set read and write the property on that receiver, while the name, signature
 * and owner describe it to Kotlin reflection.
 */
package com.jalvito.sprt.ui.profile;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.Nullable;

final class UserIdReference extends MutablePropertyReference0 {
    UserIdReference(ProfileFragment fragment) {
        super(fragment);
    }

    public String getName() {
        return "userId";
    }

    public String getSignature() {
        return "getUserId()Ljava/lang/String;";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProfileFragment.class);
    }

    @Nullable
    public Object get() {
        return ((ProfileFragment) this.receiver).getUserId();
    }

    /**
     * The value is cast to String, so passing any other non-null type throws ClassCastException.
     */
    public void set(@Nullable Object value) {
        ((ProfileFragment) this.receiver).userId = (String) value;
    }
}
