/*
 * Writes MySkinsUploadedData objects to ObjectBox. put collects author, preview, hash, skinId and
 * date with their property ids from MySkinsUploadedData_ and passes them in a single collect313311
 * call on the native cursor. It then stores the returned id back in the entity. Factory is what
 * the store uses to create this cursor inside a transaction.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for table "MySkinsUploadedData".
 *
 */
public final class MySkinsUploadedDataCursor extends Cursor<MySkinsUploadedData> {
    private static final MySkinsUploadedData_.MySkinsUploadedDataIdGetter ID_GETTER = MySkinsUploadedData_.__ID_GETTER;

    private static final int __ID_skinId = MySkinsUploadedData_.skinId.id;
    private static final int __ID_author = MySkinsUploadedData_.author.id;
    private static final int __ID_date = MySkinsUploadedData_.date.id;
    private static final int __ID_preview = MySkinsUploadedData_.preview.id;
    private static final int __ID_hash = MySkinsUploadedData_.hash.id;

    @Override
    public long getId(MySkinsUploadedData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills its ID property.
     *
     * @return The ID of the object within its table.
     */
    @Override
    public long put(MySkinsUploadedData entity) {
        String author = entity.getAuthor();
        // Each nullable field is paired with its property id only when it is present. A null value
        // swaps the id for 0, so that slot is skipped.
        int __id3 = author != null ? __ID_author : 0;
        String preview = entity.getPreview();
        int __id5 = preview != null ? __ID_preview : 0;
        String hash = entity.getHash();
        int __id6 = hash != null ? __ID_hash : 0;
        Date date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // All three string slots are used here, for author, preview and hash, followed by an
        // unused pair. skinId and the date, as Date.getTime milliseconds, then go into the long
        // slots, and the remaining int, float and double pairs carry id 0. date.getTime runs only
        // when __id4 is non-zero, which keeps a null date from being dereferenced.
        long id = collect313311(cursor, entity.getId(), 3, __id3, author, __id5, preview, __id6, hash, 0,
                null, __ID_skinId, entity.getSkinId(), __id4, __id4 != 0 ? date.getTime() : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Filling the id lets the caller see the assigned id, and a second put of the same object
        // targets that id again.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<MySkinsUploadedData> {
        @Override
        public Cursor<MySkinsUploadedData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new MySkinsUploadedDataCursor(tx, cursorHandle, boxStore);
        }
    }

    public MySkinsUploadedDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MySkinsUploadedData_.__INSTANCE, boxStore);
    }

}
