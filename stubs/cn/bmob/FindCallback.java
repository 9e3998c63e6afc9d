// Stand-in for the Bmob cloud SDK's callback of a find: the rows, or the error.
package cn.bmob;

import java.util.List;

public interface FindCallback {
    void done(List<BmobObject> list, BmobException e);
}
