// Stand-in for the Bmob cloud SDK's row: the fields of one row that the server sent.
package cn.bmob;

import org.json.JSONObject;

public class BmobObject {
    private final JSONObject data;

    BmobObject(JSONObject data) {
        this.data = data;
    }

    public String getString(String key) {
        return data.optString(key, null);
    }

    public String getObjectId() {
        return getString("objectId");
    }
}
