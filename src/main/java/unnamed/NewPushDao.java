/*
 * Data access for the pushed-news table, with the database name and version taken from AppConfig.
 * Each public method opens a database, does one operation, logs and swallows exceptions under its
 * tag, and closes the helper in finally. save looks up newid first and inserts only when no row
 * matches, so this class never writes a second row for the same newid. exists and findByNewId read
 * through the same lookup.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class NewPushDao extends DatabaseHelper {
	final String tag = "NewPushDAO";

	public NewPushDao(Context context) {
		super(context, AppConfig.sourceTag, null, AppConfig.appType);
	}
	
	public void deleteAll(){
		try{
			SQLiteDatabase sdb = getReadableDatabase();  
			sdb.delete("wengchange_new_push", null, null);
		}catch(Exception ex){
			Log.e(tag, ex.getMessage(),ex);
		}finally{
			this.close();
		}
	}
	
	public void save(ChannelInfo channel){
		// findByNewId closes the helper itself, so the insert below opens the database again.
		ChannelInfo newpush = this.findByNewId(channel.getChannelName());
		if(newpush == null){
			try{
				ContentValues cv = new ContentValues();  
				// ChannelInfo fields go into differently named columns: name to newid, code to
				// posttime, type to recurl, url to title, icon to titleimg, and so on. findByNewId
				// maps them back the same way, except for readed.
				cv.put("newid", channel.getChannelName());  
				cv.put("posttime", channel.getChannelCode());
				cv.put("recurl", channel.getChannelType());
				cv.put("title", channel.getChannelUrl());
				cv.put("titleimg", channel.getChannelIcon());
				cv.put("attachpic", channel.getChannelDesc());
				cv.put("doclink", channel.getChannelSort());
				cv.put("docflag", channel.getChannelParent());
				cv.put("attribute", channel.getChannelExtra());
				cv.put("readed", Integer.valueOf(channel.getChannelLevel()));
				
				SQLiteDatabase sdb = getWritableDatabase();  
				sdb.insert("wengchange_new_push", "id", cv);
			}catch(Exception ex){
				Log.e(tag, ex.getMessage(),ex);
			}finally{
				this.close();
			}
		}
	}
	
	public boolean exists(String newid){
		ChannelInfo channel = this.findByNewId(newid);
		
		// Only a row id above 0 counts as present; a missing row gives null and so false.
		if(channel !=null && channel.getChannelId() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	public ChannelInfo findByNewId(String newid){
		Cursor cursor= null;
		ChannelInfo newpush = null;
		try{
			SQLiteDatabase sdb = this.getReadableDatabase();
			// String.valueOf turns a null newid into the text "null", which is then matched
			// literally. Rows are ordered by id, so the matching row with the lowest id is taken.
			cursor = sdb.query("wengchange_new_push", null, "newid=?", new String[]{String.valueOf(newid)}, null, null, "id");
			if (cursor.moveToNext()) {
				newpush = new ChannelInfo();
				newpush.setChannelId(cursor.getInt(cursor.getColumnIndex("id")));
				newpush.setChannelName(cursor.getString(cursor.getColumnIndex("newid")));
				newpush.setChannelCode(cursor.getString(cursor.getColumnIndex("posttime")));
				newpush.setChannelType(cursor.getString(cursor.getColumnIndex("recurl")));
				newpush.setChannelUrl(cursor.getString(cursor.getColumnIndex("title")));
				newpush.setChannelIcon(cursor.getString(cursor.getColumnIndex("titleimg")));
				newpush.setChannelDesc(cursor.getString(cursor.getColumnIndex("attachpic")));
				newpush.setChannelSort(cursor.getString(cursor.getColumnIndex("doclink")));
				newpush.setChannelParent(cursor.getString(cursor.getColumnIndex("docflag")));
				newpush.setChannelExtra(cursor.getString(cursor.getColumnIndex("attribute")));
			}
		}catch(Exception ex){
			Log.e(tag, ex.getMessage(),ex);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			this.close();
		}
		return newpush;
	}
}
