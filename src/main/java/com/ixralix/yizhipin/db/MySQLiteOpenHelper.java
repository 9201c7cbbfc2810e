/*
 * Upgrades the database without losing the rows of the chat message, click state and search
 * history tables. onUpgrade renames each of those tables that exists to a _TEMP copy, has
 * DaoMaster create every table again, and then restoreData copies back the columns that the old
 * and new layouts share and drops each copy. The rename must come before the create step:
 * createAllTables runs with ifNotExists true, so a table still under its own name would be kept
 * with its old layout.
 */
package com.ixralix.yizhipin.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级帮助类
 * DevOpenHelper升级时会删掉所有表, 这里升级时保留旧数据:
 * 旧表先改名为临时表, 建好新表后把新旧表都有的列拷回去, 再删掉临时表
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "MySQLiteOpenHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Only the tables of these DAOs are carried over. A DAO left out of this array keeps its
     * existing table as it is, because the create step skips tables that already exist.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbstractDao<?, ?>>[] DAO_CLASSES = new Class[]{
            ChatMessageDao.class, ChatMessageClickStateDao.class, SearchHistoryDao.class};

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "upgrade database from " + oldVersion + " to " + newVersion);
        // SQLiteOpenHelper已经在事务里调用onUpgrade, 出错时整体回滚
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            configs.add(new DaoConfig(db, daoClass));
        }
        // 1.旧表改名为临时表
        List<DaoConfig> renamed = new ArrayList<>();
        for (DaoConfig config : configs) {
            // A table that did not exist in the old version is not renamed, so it is only created
            // and never restored.
            if (tableExists(db, config.tablename)) {
                // Drops any table already under the copy's name, since the rename would fail
                // otherwise.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                db.execSQL("ALTER TABLE \"" + config.tablename + "\" RENAME TO \"" + config.tablename + TEMP_SUFFIX + "\"");
                renamed.add(config);
            }
        }
        // 2.按新的结构建表
        DaoMaster.createAllTables(db, true);
        // 3.拷回数据, 删掉临时表
        for (DaoConfig config : renamed) {
            restoreData(db, config);
        }
    }

    /**
     * Builds the column lists from the new entity's properties, so old columns the entity no
     * longer has are dropped. For example, old columns A and B plus a new int column C give INSERT
     * INTO "T" ("A","B","C") SELECT "A","B",0 FROM "T_TEMP".
     */
    private static void restoreData(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, temp);
        List<String> insertColumns = new ArrayList<>();
        List<String> selectValues = new ArrayList<>();
        for (Property property : config.properties) {
            String column = property.columnName;
            if (oldColumns.contains(column)) {
                insertColumns.add("\"" + column + "\"");
                selectValues.add("\"" + column + "\"");
            } else if (isNotNullType(property.type)) {
                // 新加的基本类型列是NOT NULL, 旧数据给默认值
                insertColumns.add("\"" + column + "\"");
                selectValues.add("0");
            }
        }
        // A new column of object type is left out of the insert, so copied rows get NULL or the
        // column's default there. With no columns to copy, nothing is inserted, but the copy is
        // still dropped.
        if (!insertColumns.isEmpty()) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", insertColumns)
                    + ") SELECT " + TextUtils.join(",", selectValues) + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean isNotNullType(Class<?> type) {
        return type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == float.class || type == double.class;
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}
