// Stand-in for the Bmob cloud SDK's user: sign-in is not rebuilt, so nobody is signed in.
package cn.bmob;

public class BmobUser {
    public static BmobUser getCurrentUser() {
        return null;
    }
}
