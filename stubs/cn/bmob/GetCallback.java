// Stand-in for the Bmob cloud SDK's callback of a get: the row, or the error.
package cn.bmob;

public interface GetCallback {
    void done(BmobObject object, BmobException e);
}
