/*
 * Writes UserData entities into the ObjectBox store. put reads each field from the entity and
 * hands them all to the inherited native collect call in one batch, then writes the returned id
 * back onto the entity. Property ids come from UserData_, and Factory lets the store build a
 * cursor bound to a transaction.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class UserDataCursor extends Cursor<UserData> {
    /**
     * Shared id reader from UserData_, so getId below simply delegates to it.
     */
    private static final UserData_.UserDataIdGetter ID_GETTER = UserData_.__ID_GETTER;

    private final static int __ID_skinId = UserData_.skinId.id;
    private final static int __ID_skinName = UserData_.skinName.id;
    private final static int __ID_isFavorite = UserData_.isFavorite.id;
    private final static int __ID_favoriteDateAdd = UserData_.favoriteDateAdd.id;
    private final static int __ID_isLikeServer = UserData_.isLikeServer.id;
    private final static int __ID_previewSkin = UserData_.previewSkin.id;

    public UserDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserData_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(UserData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     * */
    @Override
    public long put(UserData entity) {
        String skinName = entity.getSkinName();
        // A nullable field is sent with property id 0 when its value is null, so the collect call
        // leaves that slot unused instead of reading a null value.
        int __id2 = skinName != null ? __ID_skinName : 0;
        String previewSkin = entity.getPreviewSkin();
        int __id5 = previewSkin != null ? __ID_previewSkin : 0;
        Date favoriteDateAdd = entity.getFavoriteDateAdd();
        int __id4 = favoriteDateAdd != null ? __ID_favoriteDateAdd : 0;

        // Dates go in as epoch milliseconds and booleans as 1 or 0; the trailing zero ids and
        // values pad unused slots of the fixed-shape collect call.
        long id = collect313311(this.cursor, entity.getId(), 3, __id2, skinName, __id5, previewSkin, 0, null, 0,
                null,
                __ID_skinId, entity.getSkinId(),
                __id4, __id4 != 0 ? favoriteDateAdd.getTime() : 0,
                __ID_isFavorite, entity.isFavorite() ? 1L : 0L,
                __ID_isLikeServer, entity.isLikeServer() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The entity carries the store's id after put, whether that id was new or already set.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<UserData> {
        @Override
        public Cursor<UserData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserDataCursor(tx, cursor, boxStore);
        }
    }
}
