/*
 * Checks that ObjectTable looks keys up by identity rather than by equals, including after it has
 * grown to hold 3000 entries. It also fixes the format of toString.
 */
package synovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ObjectTableTest {

    @Test
    void keysAreComparedByReferenceThroughRehashing() {
        ObjectTable table = new ObjectTable();
        String[] keys = new String[3000];
        for (int i = 0; i < keys.length; i++) {
            // new String gives each key its own object, so identity and equality differ.
            keys[i] = new String("k" + i);
            table.put(keys[i], i);
        }
        // Putting an existing key again replaces its value.
        table.put(keys[7], "seven");
        assertEquals("seven", table.get(keys[7]));
        assertEquals(2999, table.get(keys[2999]));
        // A string that is equal but is a different object is not found.
        assertNull(table.get(new String("k1")));
        ObjectTable small = new ObjectTable();
        small.put("a", "b");
        assertEquals("{ a=b, }", small.toString());
    }
}
