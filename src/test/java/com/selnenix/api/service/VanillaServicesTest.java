/*
 * Checks by reflection every public static accessor of VanillaServices that returns Optional,
 * other than registry: each is empty while nothing or an empty registry is bound, returns the very
 * instance registered for its type once a registry is bound, and is empty again after binding
 * null. The AfterEach unbind keeps a bound registry from reaching other tests.
 */
package com.selnenix.api.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selnenix.api.TestHost;
import com.selnenix.example.CallerExample;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VanillaServicesTest {

    @AfterEach
    void unbind() {
        VanillaServices.bind(null);
    }

    @Test
    void eachAccessorIsEmptyUntilBoundAndGivesTheBoundService() throws Exception {
        List<Method> accessors = new ArrayList<>();
        for (Method method : VanillaServices.class.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == Optional.class
                    && !method.getName().equals("registry")) {
                accessors.add(method);
            }
        }
        // The count pins the accessor set, so adding or removing an accessor must change it.
        assertEquals(19, accessors.size());

        CallerExample.Registry registry = new CallerExample.Registry();
        Map<Method, Object> bound = new HashMap<>();
        for (Method accessor : accessors) {
            // The service type is read from the accessor's generic return type Optional<T>, and a
            // proxy answering null is registered under it.
            Class<?> type = (Class<?>) ((ParameterizedType) accessor.getGenericReturnType()).getActualTypeArguments()[0];
            bound.put(accessor, register(registry, type));
        }

        assertAllEmpty(accessors);
        // Binding a registry with nothing registered still leaves each accessor empty.
        VanillaServices.bind(new CallerExample.Registry());
        assertAllEmpty(accessors);

        VanillaServices.bind(registry);
        assertSame(registry, VanillaServices.registry().orElseThrow());
        for (Method accessor : accessors) {
            assertSame(bound.get(accessor), ((Optional<?>) accessor.invoke(null)).orElseThrow(), accessor.getName());
        }

        VanillaServices.bind(null);
        assertEquals(Optional.empty(), VanillaServices.registry());
        assertAllEmpty(accessors);
    }

    private static <T> T register(CallerExample.Registry registry, Class<T> type) {
        T service = TestHost.service(type, (method, args) -> null);
        registry.register(type, service);
        return service;
    }

    private static void assertAllEmpty(List<Method> accessors) throws Exception {
        for (Method accessor : accessors) {
            assertEquals(Optional.empty(), accessor.invoke(null), accessor.getName());
        }
    }
}
