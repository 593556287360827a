/*
 * Wraps indexInfo.db, whose table holds an autoincrement _id plus number, color, tag, texts and
 * home columns. Each write method opens the writable database, builds ContentValues or a where
 * clause, and runs it through SQLiteInstrumentation. The select methods return open Cursors that
 * the caller owns and should close. Raising DB_VERSION makes onUpgrade drop the table and recreate
 * it, discarding every stored row.
 */
package cn.fenritor.android.cache.dbcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.fenritor.android.commonly.utils.LogUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.SQLiteInstrumentation;

/**
 * Stores rows in table "info" of indexInfo.db. Writes go through the Welvilio SQLite
 * instrumentation.
 */
@Instrumented
public class IndexDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "indexInfo.db";
    private static final String TABLE_NAME = "info";
    /**
     * Increasing this triggers onUpgrade on existing installs, which deletes all rows.
     */
    private static final int DB_VERSION = 2;

    public IndexDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_teble = "create table " + TABLE_NAME + "( _id integer primary key autoincrement," +
                "number integer," +
                "color text," +
                "tag text," +
                "texts text," +
                "home text" +
                ")";
        // db is declared as SQLiteDatabase, so for any non-null db this test holds and the
        // statement goes through SQLiteInstrumentation.
        if(!(db instanceof SQLiteDatabase)) db.execSQL(sql_teble);
        else SQLiteInstrumentation.execSQL(db, sql_teble);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql_drop = "DROP TABLE IF EXISTS " + TABLE_NAME;
        if(!(db instanceof SQLiteDatabase)) db.execSQL(sql_drop);
        else SQLiteInstrumentation.execSQL(db, sql_drop);
        // Recreating right after the drop leaves an empty table with the current schema.
        this.onCreate(db);
    }

    /**
     * 添加一条记录
     */
    public void insert(int number, String color, String tag, String texts, String home) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("color", color);
        values.put("tag", tag);
        values.put("texts", texts);
        values.put("home", home);
        if(!(db instanceof SQLiteDatabase)) db.insert(TABLE_NAME, null, values);
        else SQLiteInstrumentation.insert(db, TABLE_NAME, null, values);
    }

    /**
     * 按_id修改记录
     */
    public void update(String id, int number, String color, String tag, String texts, String home) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("color", color);
        values.put("tag", tag);
        values.put("texts", texts);
        values.put("home", home);
        String where = "_id= ?";
        // The id is bound as a parameter rather than concatenated into the where clause.
        String[] whereValue = { id };
        if(!(db instanceof SQLiteDatabase)) db.update(TABLE_NAME, values, where, whereValue);
        else SQLiteInstrumentation.update(db, TABLE_NAME, values, where, whereValue);
    }

    /**
     * Every row with this number is updated, and number itself is left unchanged; no row matching
     * means nothing happens.
     */
    public void updateByNumber(int number, String color, String tag, String texts, String home) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereValue = { Integer.toString(number) };
        String where = "number= ?";
        ContentValues values = new ContentValues();
        values.put("color", color);
        values.put("tag", tag);
        values.put("texts", texts);
        values.put("home", home);
        if(!(db instanceof SQLiteDatabase)) db.update(TABLE_NAME, values, where, whereValue);
        else SQLiteInstrumentation.update(db, TABLE_NAME, values, where, whereValue);
    }

    /**
     * 按_id删除记录
     */
    public void delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "_id= ?";
        // The int id is turned into a string because the delete call binds string arguments.
        String[] whereValue = { Integer.toString(id) };
        if(!(db instanceof SQLiteDatabase)) db.delete(TABLE_NAME, where, whereValue);
        else SQLiteInstrumentation.delete(db, TABLE_NAME, where, whereValue);
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // With a null where clause every row is removed; AUTOINCREMENT keeps counting _id from the
        // previous highest value.
        if(!(db instanceof SQLiteDatabase)) db.delete(TABLE_NAME, null, null);
        else SQLiteInstrumentation.delete(db, TABLE_NAME, null, null);
    }

    /**
     * 查询所有记录
     */
    public Cursor select() {
        // A writable handle is used even for reads; getting it may create or upgrade the database.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        if(!(db instanceof SQLiteDatabase)) cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        else cursor = SQLiteInstrumentation.query(db, TABLE_NAME, null, null, null, null, null, null);
        return cursor;
    }

    /**
     * 按number查询记录
     */
    public Cursor selectByNumber(int number){
        SQLiteDatabase db = this.getWritableDatabase();
        LogUtils.v("indexInfo.db","select * from " + TABLE_NAME +" where number=" + number);
        // number is an int, so concatenating it gives a plain numeric literal.
        String sql = "select * from " + TABLE_NAME +" where number=" + number;
        Cursor cursor = null;
        if(!(db instanceof SQLiteDatabase)) cursor = db.rawQuery(sql,null);
        else cursor = SQLiteInstrumentation.rawQuery(db, sql,null);
        return cursor;
    }

    /**
     * 按number升序查询所有记录
     */
    public Cursor selectAllByNumberAsc(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        // Rows with the same number come back in no guaranteed order.
        String sql = "select * from " + TABLE_NAME + " order by number asc ";
        if(!(db instanceof SQLiteDatabase)) cursor = db.rawQuery(sql,null);
        else cursor = SQLiteInstrumentation.rawQuery(db, sql,null);
        return cursor;
    }

    /**
     * 按_id降序查询所有记录
     */
    public Cursor selectAllByDesc(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        // Since _id only grows, this lists the most recently inserted rows first.
        String sql = "select * from " + TABLE_NAME + " order by _id desc ";
        if(!(db instanceof SQLiteDatabase)) cursor = db.rawQuery(sql,null);
        else cursor = SQLiteInstrumentation.rawQuery(db, sql,null);
        return cursor;
    }
}
