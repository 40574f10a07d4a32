/*
 * Stores notices in a SQLite table named notice inside the app's private database directory. Each
 * public method opens its own handle through openDatabase and closes it before returning. Both
 * writers call createTable first, so the table exists on a fresh install.
 */
package com.selnovia.qmwldelivery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.toast.DateFormatUtil;
import util.SerializeUtil;

import com.selnovia.qmwldelivery.model.Wrapper;

import java.io.IOException;

public class NoticeDb {
	public static void insertNotice(Context context, Wrapper notice) {
		createTable(context, "notice");
		ContentValues values = new ContentValues();
		values.put("id", notice.getId());
		// The stored date is reformatted from the compact yyyyMMddHHmmss pattern to yyyy-MM-dd
		// HH:mm.
		values.put("date", DateFormatUtil.format(notice.getTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
		values.put("title", notice.getTitle());
		values.put("read", notice.getReadFlag());
		values.put("content", notice.getContent());
		values.put("type", notice.getType());
		try {
			String ext = "";
			// Type 2 notices keep their value object serialized into ext, and all other types copy
			// the content text there. If serialization throws, ext is left out and the row is
			// still inserted with ext null.
			if (notice.getType() == 2)
				ext = SerializeUtil.serialize(notice.getValue());
			else
				ext = notice.getContent();
			values.put("ext", ext);
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase database = openDatabase(context);
		// insert returns -1 on failure rather than throwing.
		long res = database.insert("notice", null, values);
		database.close();
		if (res != -1) {
			
		}
	}

	public static SQLiteDatabase openDatabase(Context context) {
		return SQLiteDatabase.openOrCreateDatabase(context.getDir("database", Context.MODE_PRIVATE)
				+ "/Cache_DB_2.db", null);
	}

	public static void createTable(Context context, String name) {
		SQLiteDatabase database = openDatabase(context);
		database.execSQL("create table  if not exists " + name
				+ " (_id integer primary key autoincrement ,"
				+ "id VARCHAR(20) "
				+ ",title TEXT" + ",content TEXT"
				+ ",ext TEXT"
				+ ",type INTEGER"
				+ ",read INTEGER"
				+ ",date TEXT"
				+ ")");
		database.close();
	}
	
	public static int clearNotices(Context context)
	{
		SQLiteDatabase database=openDatabase(context);
		createTable(context,"notice");
		// A null where clause deletes every row, so the returned count is the number of notices
		// removed.
		int count = database.delete("notice",null,null);
		database.close();
		return count;
	}
}
