/*
 * Opens the greenDAO database; a version change wipes and rebuilds the schema instead of migrating
 * it.
 */
package com.zenredor.commonlibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenredor.commonlibrary.bean.todo.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the library's greenDAO database. The tables are created with the schema; on a schema
 * upgrade they are dropped and created again (they hold only local history).
 */
public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Ignores both version numbers; ifExists true tolerates missing tables, then onCreate
        // rebuilds them empty, so every stored row is lost.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
