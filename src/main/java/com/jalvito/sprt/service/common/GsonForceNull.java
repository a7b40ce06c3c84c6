/*
 * Wraps a value so Gson writes an explicit JSON null for it even when the Gson instance omits
 * nulls. ForceNullTypeAdapterFactory catches GsonForceNull types and hands the wrapped type to its
 * normal adapter, so it has to be registered with Gson.
 */
package com.jalvito.sprt.service.common;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

public class GsonForceNull<V> {
    public V value;

    public GsonForceNull() {
    }

    public GsonForceNull(@Nullable V value) {
        this.value = value;
    }

    public static class ForceNullTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked") @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null lets Gson try its other factories for every other type.
            if (type.getRawType() != GsonForceNull.class) return null;

            // The type argument is read from the declared generic type, so a raw GsonForceNull
            // with no argument fails the ParameterizedType cast.
            return (TypeAdapter<T>) createInternal(gson, TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]));
        }

        private <V> TypeAdapter<GsonForceNull<V>> createInternal(Gson gson, TypeToken<V> type) {
            // getDelegateAdapter skips this factory, giving the adapter Gson would use for V on
            // its own.
            final TypeAdapter<V> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<GsonForceNull<V>>() {
                @Override public void write(JsonWriter out, GsonForceNull<V> value) throws IOException {
                    final V v = value == null ? null : value.value;
                    if (v != null || out.getSerializeNulls()) delegate.write(out, v);
                    else {
                        // write an explicit null even when the writer skips nulls
                        out.setSerializeNulls(true);
                        out.nullValue();
                        // Setting false restores the writer's setting, which had to be false to
                        // reach this branch.
                        out.setSerializeNulls(false);
                    }
                }
                @Override public GsonForceNull<V> read(JsonReader in) throws IOException {
                    return new GsonForceNull<>(delegate.read(in));
                }
            };
        }
    }
}
