/*
 * Maps WeikeMo to a table with three columns. The key and owner id are real columns that queries
 * can filter on, and the whole entity is also written as Gson JSON into the third column. Reading
 * parses the JSON first and then sets id and userCacheID from their columns, so the column values
 * override the copies inside the JSON.
 */
package com.abc.agency.baseapi.wb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of {@link WeikeMo}, written by hand: the id and the owner are columns, the rest of
 * the entity is kept as its JSON.
 */
public class WeikeMoDao extends AbstractDao<WeikeMo, Long> {

    public static final String TABLENAME = "WEIKE_MO";

    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order that the offsets in readEntity and the 1-based
         * bind indexes rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserCacheID = new Property(1, Long.class, "userCacheID", false, "USER_CACHE_ID");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    private final Gson gson = new Gson();

    public WeikeMoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // IF NOT EXISTS lets DaoSession call this every time it is built. AUTOINCREMENT supplies
        // the row ids that are handed back after insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"USER_CACHE_ID\" INTEGER,\"JSON\" TEXT);");
    }

    @Override
    protected WeikeMo readEntity(Cursor cursor, int offset) {
        // Builds the entity from the JSON column at offset+2, then the readEntity overload sets id
        // and userCacheID from their own columns.
        WeikeMo entity = gson.fromJson(cursor.getString(offset + 2), WeikeMo.class);
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, WeikeMo entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.userCacheID = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WeikeMo entity) {
        stmt.clearBindings();
        // clearBindings leaves a null id as NULL, so SQLite assigns the id on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.userCacheID != null) stmt.bindLong(2, entity.userCacheID);
        // The JSON also holds id and userCacheID. Reading ignores those copies because the column
        // values override them.
        stmt.bindString(3, gson.toJson(entity));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WeikeMo entity) {
        // Binds the same way for the platform statement type. Both overloads must stay in step or
        // rows would differ by path.
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.userCacheID != null) stmt.bindLong(2, entity.userCacheID);
        stmt.bindString(3, gson.toJson(entity));
    }

    @Override
    protected Long updateKeyAfterInsert(WeikeMo entity, long rowId) {
        // Writes the new row id back into the entity so it can later be updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(WeikeMo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean hasKey(WeikeMo entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Updates rewrite the JSON column with the entity's current fields.
        return true;
    }
}
