/*
 * Gives integer sine and cosine for whole-degree angles from two 90-entry lookup tables, covering
 * 0 to 89 degrees. The tables are read from the resources sin.int and cos.int as big-endian
 * shorts. Any angle is reduced to 0–359, and quadrant identities map it onto one table with a
 * sign. If loading fails, both functions return 0. getFixedPointScale returns the constant 10000.
 */
package unnamed;

import java.io.DataInputStream;

public final class SinCosTable {

    public short[] sinTable = new short[90];
    public short[] cosTable = new short[90];
    /**
     * Cleared only when reading fails; while false, sin and cos return 0 for every angle.
     */
    public boolean tablesLoaded = true;

    /** Creates a new instance of SinCosTable */
    public SinCosTable() {
        DataInputStream ds = null ;
        DataInputStream ds2 = null;
        try {
            ds = new DataInputStream(getClass().getResourceAsStream("/sincos/sin.int"));
            ds2 = new DataInputStream(getClass().getResourceAsStream("/sincos/cos.int"));
            // Both streams are read in lockstep, so any exception from either resource ends
            // loading and marks the whole table unusable.
            for (int i = 0; i < sinTable.length; i++) {
                sinTable[i] = ds.readShort();
                cosTable[i] = ds2.readShort();
            }
        } catch (Exception e) {
            tablesLoaded = false;
            System.out.println("Sincos is not av!!!");
        } finally {
            try {
                ds.close();
                ds2.close();
            } catch (Exception e) {
            }
        }

    }

    public final static short getFixedPointScale() {
        return 10000;
    }

    public final int sin(short angle) {
        if (tablesLoaded) {
            // Whole turns are removed, e.g. -30 becomes 330 and 725 becomes 5.
            while (angle < 0) {
                angle += 360;
            }
            while (angle >= 360) {
                angle -= 360;
            }
            if (angle < 90) {
                return sinTable[angle];
            } else if (angle >= 90 && angle < 180) {
                return cosTable[angle - 90];
            } else if (angle >= 180 && angle < 270) {
                return -sinTable[angle - 180];
            } else if (angle >= 270) {
                return -cosTable[angle - 270];
            }
        }
        return 0;
    }

    public final int cos(short angle) {

        if (tablesLoaded) {
            while (angle < 0) {
                angle += 360;
            }
            while (angle >= 360) {
                angle -= 360;
            }
            if (angle < 90) {
                return cosTable[angle];
            } else if (angle >= 90 && angle < 180) {
                // cos(a) = -sin(a-90), -cos(a-180) and sin(a-270); e.g. 300 returns sinTable[30].
                return -sinTable[angle - 90];
            } else if (angle >= 180 && angle < 270) {
                return -cosTable[angle - 180];
            } else if (angle >= 270) {
                return sinTable[angle - 270];
            }
        }
        return 0;
    }
}
