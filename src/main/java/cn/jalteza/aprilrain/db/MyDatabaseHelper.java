/*
 * Creates the local SQLite schema: on first open, onCreate runs CREATE_BOOK to build the table
 * shop with an auto-increment id and four text columns, then shows a toast through the Context
 * kept by the constructor.
 */
package cn.jalteza.aprilrain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * SQLite数据库管理类
 */

public class MyDatabaseHelper extends SQLiteOpenHelper {
    private Context mContext;

    public static final String CREATE_BOOK = "create table shop ("
            + "id integer primary key autoincrement, "
            + "xm text, "
            + "jg text,"
            + "rq text, "
            + "pj text)";

    //构造函数
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext=context;
    }

    //创建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BOOK);
        Toast.makeText(mContext, "SQLite数据库创建成功", Toast.LENGTH_SHORT).show();
    }

    //更新表
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change only shows the old and new numbers in a toast; the table is left as it
        // is.
        Toast.makeText(mContext, "onUpgrade oldVersion：" + oldVersion + " newVersion:" + newVersion, Toast.LENGTH_SHORT).show();
    }
}
