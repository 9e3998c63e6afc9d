package cn.bmob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import d.acknowledge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * Builds one backend request. Parameters collect in q and p names the action. A single HttpPost is
 * built lazily and then reused by later calls and by cancel().
 */
final class thing {

	/**
	 * Defaults for the client made in the constructor; each post later gets its own 30 s params in
	 * Code(Boolean).
	 */
	private static int socketTimeout = 10 * 1000;// 10s
	private static int connectionTimeout = 10 * 1000;// 10s

	private HttpClient client;
	private HttpPost post;

	private boolean cancelled = false;

	private This receiver = new This();

	JSONObject q;
	String p;

	/**
	 * The action becomes the last path segment of the URL and also picks the wire format:
	 * "endpoint" is sent as plain form fields.
	 */
	thing(String action) {
		this.p = action;
		this.q = new JSONObject();
		BasicHttpParams clientParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(clientParams, connectionTimeout);
		HttpConnectionParams.setSoTimeout(clientParams, socketTimeout);
		this.client = new DefaultHttpClient(clientParams);
	}

	/**
	 * Any JSONException becomes an unchecked RuntimeException so callers need no try block; the
	 * two overloads below do the same.
	 */
	final void put(String key, String value) {
		try {
			this.q.put(key, value);
		} catch (JSONException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	final void put(String key, int value) {
		try {
			this.q.put(key, value);
		} catch (JSONException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	final void Code(String key, JSONObject value) {
		try {
			this.q.put(key, value);
		} catch (JSONException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * A new action only reaches the URL if the post has not been built yet, since Code(Boolean)
	 * reuses this.post once set.
	 */
	final void Z(String action) {
		this.p = action;
	}

	/**
	 * Cache key for this request, shaped "BmobCommand.<action>.2.<...>". writeSorted makes it
	 * independent of the order keys were added, so equal parameters give equal keys.
	 */
	final String a() {
		String jsonString;
		try {
			JSONStringer js1 = new JSONStringer();
			writeSorted(js1, this.q);
			jsonString = js1.toString();
		} catch (JSONException e) {
			throw new RuntimeException(e.getMessage());
		}

		BmobUser.getCurrentUser();

		return "BmobCommand." + p + "." + "2" + "."
				+ b.This.V(c.This.l(jsonString));
	}

	// Writes the value with object keys in sorted order
	private static void writeSorted(JSONStringer js, Object params)
			throws JSONException {
		if (params instanceof JSONObject) {
			js.object();
			JSONObject jo = (JSONObject) params;
			Iterator iter = jo.keys();

			ArrayList keyList = new ArrayList();

			while (iter.hasNext()) {
				keyList.add(iter.next());
			}

			Collections.sort(keyList);

			String key;
			// The update clause writes each value right after the loop body wrote its key. For
			// example {"b":1,"a":{"d":2,"c":3}} comes out as {"a":{"c":3,"d":2},"b":1}.
			for (Iterator i1 = keyList.iterator(); i1.hasNext(); writeSorted(js,
					jo.opt(key))) {
				key = (String) i1.next();
				js.key(key);
			}

			js.endObject();
		} else if (params instanceof JSONArray) {
			JSONArray array = (JSONArray) params;
			js.array();

			for (int i = 0; i < array.length(); ++i) {
				writeSorted(js, array.get(i));
			}

			js.endArray();
		} else {
			// Strings, numbers, booleans and JSONObject.NULL are written as plain values.
			js.value(params);
		}

	}

	/**
	 * Runs the request without storing the answer in the cache.
	 */
	final Object b() throws BmobException {
		return this.Code(Boolean.valueOf(false));
	}

	/**
	 * Sends the request and returns its answer: raw text for "endpoint", null for "delete",
	 * otherwise the "r" value, which is cached under a() when cache is true. Network, parse and
	 * server errors all arrive as BmobException.
	 */
	final Object Code(Boolean cache) throws BmobException {

		Bmob.V();

		// Built only once, so a repeated call resends the same post, including the same "u" value.
		if (this.post == null) {
			Iterator keys = this.q.keys();
			ArrayList body = new ArrayList();

			try {
				// Each parameter becomes its own form field, with its value turned to a string by
				// toString().
				if ("endpoint".equals(p)) {
					while (keys.hasNext()) {

						String key = (String) keys.next();
						Object value = this.q.opt(key);
						body.add(new BasicNameValuePair(key, value.toString()));
					}
					this.post = new HttpPost("https://cloud.codenow.cn/1/"
							+ p);

					this.post.setEntity(new UrlEncodedFormEntity(body,
							"UTF-8"));
					this.post.setHeader("a", new String(acknowledge.decode(Bmob.head_data_a)));
					this.post.setHeader("b", Bmob.appautograph);
					this.post.setHeader("v", "6");
				} else {
					// Other actions wrap every parameter plus "v", a random "u",
					// d.thing.ANDROID_ID and, when non-empty, user_objectId into one JSON object
					// sent encoded in the single form field "d".
					String url = String.format("%s/%s/%s", d.thing.aH, d.thing.aJ, p);
					JSONObject sJson = new JSONObject();
					try {
						while (keys.hasNext()) {
							String key = (String) keys.next();
							sJson.put(key, this.q.get(key));
						}
						sJson.put("v", "v2.2.7Beta");
						sJson.put("u", UUID.randomUUID().toString());
						sJson.put("s", d.thing.ANDROID_ID);
						String user_obj_id = d.thing.G();
						if (!TextUtils.isEmpty(user_obj_id)) {
							sJson.put("user_objectId", user_obj_id);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					body.add(new BasicNameValuePair("d", acknowledge
							.encode(sJson.toString().getBytes())));
					this.post = new HttpPost(url);
					this.post.setHeader("a", Bmob.head_data_a);
					this.post.setHeader("b", Bmob.appautograph);
					this.post.setHeader("v", "6");
					this.post.setEntity(new UrlEncodedFormEntity(body,
							"UTF-8"));
				}

				// These 30 s connect and read timeouts apply to this post, alongside the client's
				// 10 s defaults; stale checking is switched off.
				int i = 30 * 1000;
				BasicHttpParams basichttpparams = new BasicHttpParams();
				HttpConnectionParams.setStaleCheckingEnabled(basichttpparams,false);
				HttpConnectionParams.setConnectionTimeout(basichttpparams, i);
				HttpConnectionParams.setSoTimeout(basichttpparams, i);
				HttpConnectionParams.setSocketBufferSize(basichttpparams, 40 * 1024);

				post.setParams(basichttpparams);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage());
			}
		}

		String responseText;

		try {
			responseText = this.execute(this.client, this.post);
		} catch (BmobException e) {
			// cancel() aborts the post, which surfaces here as an I/O error; the flag turns it
			// into code 1, "Request cancelled".
			if (this.cancelled) {
				e = new BmobException(1, "Request cancelled");
			}

			throw e;
		}

		// "endpoint" replies are returned as received, without decoding or JSON parsing.
		if ("endpoint".equals(p)) {
			return responseText;
		}

		JSONObject sJson = null;

		try {

			// Every other reply is decoded with acknowledge.decode before parsing; unparseable
			// text becomes "corrupted json".
			String st = new String(acknowledge.decode(responseText));
			JSONTokener je = new JSONTokener(st);
			sJson = new JSONObject(je);
		} catch (JSONException e) {
			throw error("corrupted json", e);
		}

		Object answer;
		try {
			if ("delete".equals(this.p)) {
				// Delete succeeds only when "r" is true; a missing "r" counts as failure.
				if (!sJson.optBoolean("r")) {
					throw new BmobException(100, "Delete failed.");
				}

				answer = null;
			} else {
				JSONObject result = sJson.optJSONObject("r");
				// A server error arrives as "r": {"error": ..., "code": ...} and is rethrown with
				// the server's own code.
				if (result.has("error")) {
					throw new BmobException(result.getInt("code"),
							result.getString("error"));
				}
				answer = sJson.opt("r");
			}

		} catch (JSONException e) {
			throw error("corrupted json", e);
		}

		// Delete answers are null and are never cached.
		if (!"delete".equals(this.p) && cache.booleanValue()) {
			Bmob.Code(this.a(), answer.toString());
		}

		return answer;
	}

	/**
	 * Returns the body as text; a 404 gives "" instead of an error, and other status codes return
	 * their body unchanged.
	 */
	private String execute(HttpClient client, HttpPost post)
			throws BmobException {

		String result = "";
		try {
			HttpResponse response;
			response = client.execute(post);
			d.of.log("StatusCode：" + response.getStatusLine().getStatusCode());

			if (response.getStatusLine().getStatusCode() == 404) {
				return result;
			}
			result = EntityUtils.toString(response.getEntity());
			d.of.log("服务器返回数据为："
					+ result);

		} catch (ClientProtocolException e) {
			throw error("bad protocol", e);
		} catch (IOException e) {
			throw error("i/o failure", e);
		}

		return result;
	}

	/**
	 * All local failures share code 100. The message keeps the cause, e.g. "i/o failure:
	 * java.net.SocketTimeoutException: <message>".
	 */
	private static BmobException error(String text, Exception e) {
		return new BmobException(100, text + ": " + e.getClass().getName()
				+ ": " + e.getMessage());
	}

	static void reportScene(thing owner, String scene) {
		new SceneReport(owner, scene).start();
	}

	/**
	 * Saves url to B_App.apk in the external storage root, then opens the package installer for
	 * it. Any exception is swallowed.
	 */
	public static void B(String url) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			HttpResponse response = httpclient.execute(getRequest);
			is = response.getEntity().getContent();

			if (is != null) {
				File file = new File(
						Environment.getExternalStorageDirectory(), "B_App.apk");
				fos = new FileOutputStream(file);
				byte[] b = new byte[1024];

				int i = -1;
				while ((i = is.read(b)) != -1) {
					fos.write(b, 0, i);
				}
			}
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setDataAndType(
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "B_App.apk")),
					"application/vnd.android.package-archive");
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bmob.F.startActivity(intent2);
			fos.flush();
		} catch (Exception e) {
		} finally {
			// 结束后关闭流
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * True if the named file exists directly under the external storage root.
	 */
	public static boolean C(String fileName) {
		String destDir = Environment.getExternalStorageDirectory() + "/";
		return (new File(destDir + fileName)).exists();
	}

	final void c() {
	}

	/**
	 * Aborts a post that is already built; the flag makes the resulting failure report as
	 * cancelled.
	 */
	public final void cancel() {
		if (this.post != null) {
			this.post.abort();
		}

		this.cancelled = true;
	}

	/**
	 * Handles one broadcast. "ad_type" picks a user-facing action; then "t" with the JSON array
	 * "c" either passes each entry to d.thing.Code or reports it as a scene. Finally it
	 * unregisters itself, so it acts once per registration.
	 */
	final class This extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			Bmob.checkContext();
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// A missing or unknown ad_type skips straight to the scene handling below.
			switch (intent.getIntExtra("ad_type", 0)) {
			case 1: // open a url
				i.setAction("android.intent.action.VIEW");
				i.setData(Uri.parse(intent.getStringExtra("url")));
				Bmob.F.startActivity(i);
				break;
			case 2: // download an apk and install it
				// An existing B_App.apk is reused without downloading again.
				if (C("B_App.apk")) { // if the apk has been existed
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					intent2.setDataAndType(Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "B_App.apk")),
							"application/vnd.android.package-archive");
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bmob.F.startActivity(intent2);
				} else { // if not then download it.
					B(intent.getStringExtra("download_url"));
				}

				break;
			case 3: // open the dail window with a number
				i.setAction("android.intent.action.DIAL");
				i.setData(Uri.parse("tel:"
						+ intent.getStringExtra("phone_number")));
				Bmob.F.startActivity(i);
				break;
			case 4: // open the message window with a number and a message
				i.setAction("android.intent.action.SENDTO");
				i.setData(Uri.parse("smsto:"
						+ intent.getStringExtra("phone_number")));
				i.putExtra("sms_body", intent.getStringExtra("message"));
				Bmob.F.startActivity(i);
				break;
			}

			JSONArray scenes = null;
			try {
				// A malformed "c" leaves scenes null, and both branches below then skip their
				// loops.
				scenes = new JSONArray(intent.getStringExtra("c"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			switch (intent.getIntExtra("t", 0)) {
			case 1:
				if (scenes != null) {
					for (int q = 0; q < scenes.length(); q++) {
						d.thing.Code(scenes.optString(q),
								intent.getStringExtra("w"),
								intent.getIntExtra("v", 0));
					}
				}

				break;
			case 2:
				if (scenes != null) {
					for (int q = 0; q < scenes.length(); q++) {
						reportScene(thing.this, scenes.optString(q));
					}
				}

				break;
			}

			Bmob.F.unregisterReceiver(thing.this.receiver);

		}
	}

}
