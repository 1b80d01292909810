/*
 * Static holder for two int seeds and ten public byte arrays that start empty; the constructor is
 * private, and any code may replace the fields.
 */
package unnamed;

/** The tables hold no data here. */
public final class ByteTables {
    public static int primarySeed;
    public static int secondarySeed;
    public static byte[] alphaTable = new byte[0];
    public static byte[] betaTable = new byte[0];
    public static byte[] gammaTable = new byte[0];
    public static byte[] deltaTable = new byte[0];
    public static byte[] epsilonTable = new byte[0];
    public static byte[] zetaTable = new byte[0];
    public static byte[] etaTable = new byte[0];
    public static byte[] thetaTable = new byte[0];
    public static byte[] iotaTable = new byte[0];
    public static byte[] kappaTable = new byte[0];

    private ByteTables() {
    }
}
