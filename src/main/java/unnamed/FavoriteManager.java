/*
 * Singleton list of favourite pages, loaded from SharedPrefs on first use. save and update change
 * the list and write it back as a JSON array of title and URL objects. A server list replaces the
 * local one only if it parses completely.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 首页收藏的网页列表，以 JSON 保存在 SharedPrefs。
 */
public class FavoriteManager {
	public static final String KEY_FAVORITES = StringDecoder.decode("", "");
	public static final String KEY_TITLE = StringDecoder.decode("", "");
	public static final String KEY_URL = StringDecoder.decode("", "");
	public static FavoriteManager instance;
	public final List favorites = new CopyOnWriteArrayList();

	/**
	 * 一条收藏：标题和网址。
	 */
	public static class Favorite {
		public String title;
		public String url;

		public Favorite(String title, String url) {
			this.title = title;
			this.url = url;
		}
	}

	public static synchronized FavoriteManager getInstance() {
		if (instance == null) {
			instance = new FavoriteManager();
			instance.load(SharedPrefs.getInstance().getString(KEY_FAVORITES, ""));
		}
		return instance;
	}

	public List getFavorites() {
		return favorites;
	}

	/**
	 * 收藏一个网页；同一网址只保留最新的标题。
	 */
	public void save(String url, String title) {
		// Removing inside the loop works because the copy-on-write iterator walks a snapshot.
		// Every entry with this URL is removed and the new one goes at the end, so re-saving the
		// first of three entries moves it last.
		for (Object o : favorites) {
			if (((Favorite) o).url.equals(url)) {
				favorites.remove(o);
			}
		}
		favorites.add(new Favorite(title, url));
		persist();
	}

	/**
	 * 用服务端下发的列表替换本地收藏，并通知首页刷新。
	 */
	public void update(String json) {
		if (load(json)) {
			persist();
			// The flag and message 1006 are sent only after a successful parse; an empty or
			// malformed list changes nothing.
			AppGlobals.flagP = true;
			AppGlobals.sendMessageToActivity(1006);
		}
	}

	public boolean load(String json) {
		if (AppUtils.isBlank(json)) {
			return false;
		}
		try {
			JSONArray array = new JSONArray(json);
			// Items are parsed into a temporary list first, so a malformed item or a missing url
			// leaves the current favourites untouched; optString allows a missing title.
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				list.add(new Favorite(item.optString(KEY_TITLE), item.getString(KEY_URL)));
			}
			favorites.clear();
			favorites.addAll(list);
			return true;
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return false;
		}
	}

	public void persist() {
		JSONArray array = new JSONArray();
		try {
			for (Object o : favorites) {
				Favorite favorite = (Favorite) o;
				array.put(new JSONObject().put(KEY_TITLE, favorite.title).put(KEY_URL, favorite.url));
			}
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}
		SharedPrefs.getInstance().putString(KEY_FAVORITES, array.toString());
	}
}
