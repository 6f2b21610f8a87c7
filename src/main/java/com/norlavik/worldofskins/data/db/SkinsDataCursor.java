/*
 * Stores SkinsData objects through the ObjectBox native cursor, using the myId field as the key;
 * put reads it and writes the new value back afterwards. put gathers author, preview, hash, skinId
 * and date with the property ids from SkinsData_ and sends them in one collect313311 call. Factory
 * creates this cursor for the store's transactions.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for table "SkinsData".
 *
 */
public final class SkinsDataCursor extends Cursor<SkinsData> {
    private static final SkinsData_.SkinsDataIdGetter ID_GETTER = SkinsData_.__ID_GETTER;

    private static final int __ID_skinId = SkinsData_.skinId.id;
    private static final int __ID_author = SkinsData_.author.id;
    private static final int __ID_date = SkinsData_.date.id;
    private static final int __ID_preview = SkinsData_.preview.id;
    private static final int __ID_hash = SkinsData_.hash.id;

    @Override
    public long getId(SkinsData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills its ID property.
     *
     * @return The ID of the object within its table.
     */
    @Override
    public long put(SkinsData entity) {
        String author = entity.getAuthor();
        int __id3 = author != null ? __ID_author : 0;
        String preview = entity.getPreview();
        int __id5 = preview != null ? __ID_preview : 0;
        String hash = entity.getHash();
        // __id7 takes its name from hash's model property id 7. A null hash passes 0, so the slot
        // is skipped.
        int __id7 = hash != null ? __ID_hash : 0;
        Date date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // getMyId is the key: 0 for a new object, otherwise the existing one. The date is written
        // as epoch milliseconds only when it is not null; for example, a Date 1500 ms after the
        // epoch is stored as 1500L.
        long id = collect313311(cursor, entity.getMyId(), 3, __id3, author, __id5, preview, __id7, hash, 0, null,
                __ID_skinId, entity.getSkinId(), __id4, __id4 != 0 ? date.getTime() : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the id into myId, the field SkinsData_ names as the id property.
        entity.setMyId(id);
        return id;
    }

    static final class Factory implements CursorFactory<SkinsData> {
        @Override
        public Cursor<SkinsData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new SkinsDataCursor(tx, cursorHandle, boxStore);
        }
    }

    public SkinsDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SkinsData_.__INSTANCE, boxStore);
    }

}
