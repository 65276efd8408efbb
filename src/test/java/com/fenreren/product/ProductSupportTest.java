/*
 * Unit checks for the static helpers of ProductSupport, for InstanceRegistry and for
 * ProductOptions. Each test pins the exact return values, exception types and message text these
 * classes give for a few inputs.
 */
package com.fenreren.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import messages.OptionException;
import synovan.ConsoleException;
import synovan.InstanceRegistry;

class ProductSupportTest {

    @Test
    void binarySearch() {
        int[] keys = { 10, 20, 30 };
        assertEquals(1, ProductSupport.binarySearch(keys, 0, 2, 20));
        // A key that falls between two entries, here 25, gives 1, which is the index of 20, the
        // entry just below it.
        assertEquals(1, ProductSupport.binarySearch(keys, 0, 2, 25));
        // A key below the first entry gives -2 and a key above the last entry gives -1, so the two
        // kinds of miss get different values.
        assertEquals(-2, ProductSupport.binarySearch(keys, 0, 2, 5));
        assertEquals(-1, ProductSupport.binarySearch(keys, 0, 2, 35));
    }

    @Test
    void createInstance() {
        assertInstanceOf(ArrayList.class, ProductSupport.createInstance(List.class, "java.util.ArrayList"));
        // A class that loads but does not implement the requested interface fails with
        // ClassCastException. An unknown class name fails with ConsoleException instead.
        assertThrows(ClassCastException.class, () -> ProductSupport.createInstance(List.class, "java.lang.Object"));
        assertThrows(ConsoleException.class, () -> ProductSupport.createInstance(List.class, "no.such.Class"));
    }

    @Test
    void instanceRegistryCachesWhenAsked() {
        InstanceRegistry registry = new InstanceRegistry();
        // Nothing has been registered yet, so the lookup gives null.
        assertNull(registry.getService(List.class));
        Object first = registry.resolve(List.class, ArrayList.class, false);
        // Resolving with false builds a new instance on each call; the two results are compared by
        // reference.
        assertFalse(first == registry.resolve(List.class, ArrayList.class, false));
        // Only a resolve with true stores its instance, and getService then returns that same
        // object.
        Object cached = registry.resolve(List.class, ArrayList.class, true);
        assertSame(cached, registry.getService(List.class));
    }

    @Test
    void parseArguments() {
        ProductOptions options = new ProductOptions();
        // The first call returns true and sets the sanityCheck field.
        assertTrue(options.parseArguments(new String[] { "-verboseee", "-sanityCheck" }));
        assertTrue(options.sanityCheck);
        // A help flag, or -timeout given without its value, makes parseArguments return false
        // rather than throw.
        assertFalse(options.parseArguments(new String[] { "-h" }));
        assertFalse(options.parseArguments(new String[] { "-timeout" }));
        // Given a value, -timeout is refused as an unknown option. The formatted message carries
        // the code M0 and the option's name.
        OptionException unknown = assertThrows(OptionException.class, () -> options.parseArguments(new String[] { "-timeout", "5" }));
        assertEquals("[M0] - Unknown option (-timeout).", unknown.formatMessage());
    }
}
