/*
 * Writes HistorySkinsData objects through the ObjectBox native cursor. put reads each field from
 * the entity, pairs it with its property id from HistorySkinsData_, sends them all in one
 * collect313311 call and writes the returned id back into the entity. Factory lets the store
 * create this cursor for a transaction, and the id getter comes from HistorySkinsData_.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for table "HistorySkinsData".
 *
 */
public final class HistorySkinsDataCursor extends Cursor<HistorySkinsData> {
    private static final HistorySkinsData_.HistorySkinsDataIdGetter ID_GETTER = HistorySkinsData_.__ID_GETTER;

    private static final int __ID_skinId = HistorySkinsData_.skinId.id;
    private static final int __ID_author = HistorySkinsData_.author.id;
    private static final int __ID_date = HistorySkinsData_.date.id;
    private static final int __ID_preview = HistorySkinsData_.preview.id;

    @Override
    public long getId(HistorySkinsData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills its ID property.
     *
     * @return The ID of the object within its table.
     */
    @Override
    public long put(HistorySkinsData entity) {
        String author = entity.getAuthor();
        // A null author passes 0 in place of the property id, so that slot is skipped and no value
        // is written. Preview and date use the same pattern.
        int __id3 = author != null ? __ID_author : 0;
        String preview = entity.getPreview();
        int __id5 = preview != null ? __ID_preview : 0;
        Date date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // Arguments come in id/value pairs grouped by type. The string slots hold author and
        // preview, and the long slots hold skinId and the date as epoch milliseconds. For example,
        // a Date 1000 ms after the epoch is stored as 1000L. Every pair with id 0 is unused.
        // date.getTime is evaluated only when __id4 is non-zero, so a null date is never
        // dereferenced.
        long id = collect313311(cursor, entity.getId(), 3, __id3, author, __id5, preview, 0, null, 0, null,
                __ID_skinId, entity.getSkinId(), __id4, __id4 != 0 ? date.getTime() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the returned id back means a later put of the same object targets that id
        // instead of adding a new object.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<HistorySkinsData> {
        @Override
        public Cursor<HistorySkinsData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new HistorySkinsDataCursor(tx, cursorHandle, boxStore);
        }
    }

    public HistorySkinsDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistorySkinsData_.__INSTANCE, boxStore);
    }
}
