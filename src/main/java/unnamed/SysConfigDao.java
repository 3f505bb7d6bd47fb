/*
 * Key-value store over the sys_config table, opened through DatabaseHelper. Lookups read the first
 * row for a key in id order. saveItem reads first, then either inserts a new row or updates the
 * existing one by key. Every method catches and logs its own exceptions and calls close in
 * finally, so a failure yields null, an empty string or no change rather than a thrown exception.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SysConfigDao extends DatabaseHelper {
	
	final String tag = "WorkItemDAO";
	
	public SysConfigDao(Context context) {
		super(context, AppConfig.sourceTag, null, AppConfig.appType);
	}
	
	/**
	 * 根据itemkey获取配置项
	 * @param itemKey
	 */
	public SysConfigItem getItemByKey(String itemKey ) {
		SysConfigItem item = null;
		Cursor coursor = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			String selection = "itemkey=?";
			// When the same key appears more than once, ordering by id picks the row with the
			// lowest id.
			coursor = db.query("sys_config", null, selection, new String[] {String.valueOf(itemKey)}, null, null, "id");
			if(coursor.moveToNext()) {
				item = new SysConfigItem();
				item.rowId = coursor.getInt(coursor.getColumnIndex("id"));
				item.topic = coursor.getString(coursor.getColumnIndex("topic"));
				item.itemKey = coursor.getString(coursor.getColumnIndex("itemkey"));
				item.itemValue = coursor.getString(coursor.getColumnIndex("itemvalue"));
				item.flag = coursor.getInt(coursor.getColumnIndex("flag"));
			}
			
        } catch (Exception e) {
        	Log.e(tag, e.getMessage(), e);
        } finally {
        	if(coursor != null)
        		coursor.close();
        	close();
        }
        return item;
	}
	
	/**
	 * 更新配置项
	 * @param item
	 */
	public void updateItem(SysConfigItem item) {
		try {
			ContentValues values = new ContentValues();
			values.put("topic", item.topic);
			values.put("itemkey", item.itemKey);
			values.put("itemvalue", item.itemValue);
			values.put("flag", item.flag);
			// Updates every row with this key, not just the one matching rowId, and rewrites topic
			// and flag as well as the value.
			getWritableDatabase().update("sys_config", values, "itemkey=?", new String[] {String.valueOf(item.itemKey)});
		} catch (Exception e) {
			Log.e(tag, e.getMessage(), e);
		}finally{
			close();
		}
	}
	
	/**
	 * 根据Key保存值
	 * @param key
	 * @param value
	 * @param flag
	 */
	public void saveItem(String topic, String key, String value, int flag) {
		SysConfigItem item = getItemByKey(key);
		if(item == null) {
			item = new SysConfigItem();
			item.itemKey = key;
			item.itemValue = value;
			item.flag = flag;
			item.topic = topic;
			insertItem(item);
		}else {
			// For an existing key only the value changes; the given topic and flag are used only
			// when a new row is inserted.
			item.itemValue = value;
			updateItem(item);
		}
	}
	
	public String getItemValue(String itemKey) {
		// Returns an empty string both when no row matches and when the query fails, so neither
		// case can be told apart from a stored empty value.
		String result = "";
		Cursor coursor = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			String selection = "itemkey=?";
			coursor = db.query("sys_config", new String[] {"itemvalue"}, selection, new String[] {String.valueOf(itemKey)}, null, null, "id");
			if(coursor.moveToNext()) {
				result = coursor.getString(coursor.getColumnIndex("itemvalue"));
			}
        } catch (Exception e) {
        	Log.e(tag, e.getMessage(), e);
        } finally {
        	if(coursor != null)
        		coursor.close();
        	close();
        }
        return result;
	}
	
	/**
	 * 插入配置项
	 * @param item
	 */
	public void insertItem(SysConfigItem item) {
		try {
			ContentValues values = new ContentValues();
			values.put("topic", item.topic);
			values.put("itemkey", item.itemKey);
			values.put("itemvalue", item.itemValue);
			values.put("flag", item.flag);
			// Passing "id" as the null-column argument only matters for empty ContentValues, which
			// cannot happen here because four columns are always put.
			getWritableDatabase().insert("sys_config", "id", values);
		} catch (Exception e) {
			Log.e(tag, e.getMessage(), e);
		}finally{
			close();
		}
	}
}
