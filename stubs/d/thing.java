// Stand-in for the Bmob cloud SDK's settings: where the server is, and what each request names.
package d;

public class thing {
    /** The server's base address: the system property bmob.server, else the stand-in server on this machine. */
    public static String aH = System.getProperty("bmob.server", "http://127.0.0.1:8086");
    /** The protocol's version, the first segment of each request's path. */
    public static String aJ = "8";
    public static String ANDROID_ID = "";

    /** The signed-in user's objectId; sign-in is not rebuilt, so there is none. */
    public static String G() {
        return null;
    }

    /** Records a scene that a pushed ad asked to count. */
    public static void Code(String scene, String what, int value) {
        of.log("scene " + scene + ": " + what + " " + value);
    }
}
