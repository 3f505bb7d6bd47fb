/*
 * Creates the app's SQLite schema the first time the database is opened: one table for pushed news
 * rows and one for topic/key/value config rows, both with IF NOT EXISTS. Any exception is logged
 * under "DATA" and not rethrown, so onCreate returns normally even if a statement fails. onUpgrade
 * is empty, so a version change leaves existing tables as they are.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			Log.v("DATA", "onCreate...");			
			
			db.execSQL("create table if not exists wengchange_new_push(" +
						"id integer primary key," +
						"newid varchar(32)," +
						"posttime varchar(32)," +
						"recurl varchar(255)," +
						"title varchar(255)," +
						"titleimg varchar(255)," +
						"attachpic varchar(4)," +
						"doclink varchar(4)," +
						"docflag varchar(4)," +
						"attribute varchar(4)," +
						"readed integer" +
						")"
			);
			
			db.execSQL("create table if not exists sys_config(" +
					"id integer primary key," +
					"topic varchar(200)," +
					"itemkey varchar(200)," +
					"itemvalue varchar(200)," +
					"flag integer" +					
					")"
			);
			
			createTables(db);
			
		}catch(Exception ex){
			Log.e("DATA", ex.getMessage(),ex);
		}
	}
	
	private void createTables(SQLiteDatabase db){
	}

	@Override
	public void onUpgrade(SQLiteDatabase exdb, int oldVersion, int newVersion) {

	}

}
