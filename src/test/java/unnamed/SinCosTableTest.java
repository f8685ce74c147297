/*
 * Checks SinCosTable's integer sine and cosine at one angle in each quadrant and at a negative
 * angle, with signs following the quadrant.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SinCosTableTest {

    @Test
    public void sinAndCosInEachQuadrantFromTheShippedTables() {
        SinCosTable table = new SinCosTable();
        assertEquals(5000, table.sin((short) 30));
        assertEquals(-5000, table.cos((short) 120));
        assertEquals(-3420, table.sin((short) 200));
        assertEquals(5000, table.cos((short) 300));
        // A negative angle gives minus the value at its positive counterpart, as sin(30) above.
        assertEquals(-5000, table.sin((short) -30));
    }
}
