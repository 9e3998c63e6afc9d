// Stand-in for a helper of the Bmob cloud SDK: writes a digest as lower-case hex.
package b;

public class This {
    public static String V(byte[] digest) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
