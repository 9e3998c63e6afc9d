// Stand-in for the Bmob cloud SDK's error: a code and a message.
package cn.bmob;

public class BmobException extends Exception {
    private final int code;

    public BmobException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
