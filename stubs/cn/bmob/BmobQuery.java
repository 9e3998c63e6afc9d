// Stand-in for the Bmob cloud SDK's query: sends find and get through cn.bmob.thing on a worker
// thread and hands the answer to the callback on the main thread.
package cn.bmob;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one request body holding where, order, skip and limit, then for each find or get starts a
 * new thread that sends it through cn.bmob.thing and posts the rows or the error to a handler on
 * the main looper. getInBackground writes objectId into that same body, so later finds on this
 * query send it too.
 */
public class BmobQuery {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String table;
    private final JSONObject data = new JSONObject();
    private final JSONObject where = new JSONObject();

    public BmobQuery(String table) {
        this.table = table;
        put(data, "where", where);
    }

    public void whereEqualTo(String key, Object value) {
        put(where, key, value);
    }

    public void orderByAscending(String field) {
        put(data, "order", field);
    }

    public void setSkip(int skip) {
        put(data, "skip", skip);
    }

    public void setLimit(int limit) {
        put(data, "limit", limit);
    }

    public void findInBackground(final FindCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<BmobObject> rows = null;
                BmobException error = null;
                try {
                    JSONArray results = ((JSONObject) send("find")).getJSONArray("results");
                    rows = new ArrayList<BmobObject>();
                    for (int i = 0; i < results.length(); i++) {
                        rows.add(new BmobObject(results.getJSONObject(i)));
                    }
                } catch (BmobException e) {
                    error = e;
                } catch (JSONException e) {
                    error = new BmobException(9015, e.getMessage());
                }
                final List<BmobObject> list = rows;
                final BmobException e = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(list, e);
                    }
                });
            }
        }).start();
    }

    public void getInBackground(String objectId, final GetCallback callback) {
        put(data, "objectId", objectId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BmobObject row = null;
                BmobException error = null;
                try {
                    row = new BmobObject((JSONObject) send("get"));
                } catch (BmobException e) {
                    error = e;
                }
                final BmobObject object = row;
                final BmobException e = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(object, e);
                    }
                });
            }
        }).start();
    }

    private Object send(String action) throws BmobException {
        thing request = new thing(action);
        request.put("c", table);
        request.Code("data", data);
        return request.b();
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
