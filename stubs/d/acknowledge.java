// Stand-in for the Bmob cloud SDK's body encoding: Base64 both ways.
package d;

import java.util.Base64;

public class acknowledge {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
