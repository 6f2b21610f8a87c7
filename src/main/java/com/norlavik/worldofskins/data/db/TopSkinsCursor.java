/*
 * Writes TopSkins objects through ObjectBox's native cursor. put sends preview, skinId and nowDate
 * with the property ids from TopSkins_ in one collect313311 call and writes the returned id into
 * the entity. Factory lets the store create this cursor for each transaction.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "TopSkins".
 *
 */
public final class TopSkinsCursor extends Cursor<TopSkins> {
    private static final TopSkins_.TopSkinsIdGetter ID_GETTER = TopSkins_.__ID_GETTER;

    private static final int __ID_skinId = TopSkins_.skinId.id;
    private static final int __ID_nowDate = TopSkins_.nowDate.id;
    private static final int __ID_preview = TopSkins_.preview.id;

    @Override
    public long getId(TopSkins entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills its ID property.
     *
     * @return The ID of the object within its table.
     */
    @Override
    public long put(TopSkins entity) {
        String preview = entity.getPreview();
        // Only preview can be null here. A null preview passes 0 as its id, so no value is
        // written.
        int __id6 = preview != null ? __ID_preview : 0;

        // preview takes the first string slot, and the other string and object pairs are unused.
        // skinId and nowDate fill long slots. nowDate is always written with its id because it is
        // a primitive long and cannot be null.
        long id = collect313311(cursor, entity.getId(), 3, __id6, preview, 0, null, 0, null, 0, null,
                __ID_skinId, entity.getSkinId(), __ID_nowDate, entity.getNowDate(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<TopSkins> {
        @Override
        public Cursor<TopSkins> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new TopSkinsCursor(tx, cursorHandle, boxStore);
        }
    }

    public TopSkinsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopSkins_.__INSTANCE, boxStore);
    }
}
