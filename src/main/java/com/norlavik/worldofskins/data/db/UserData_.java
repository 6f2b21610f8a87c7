/*
 * Describes the UserData entity to ObjectBox: its store name, entity id, the seven properties with
 * their ids and types, how to read an entity's id, and which factory makes its cursor. The static
 * fields hold these values in one place, and UserDataCursor reads its property ids from here when
 * it writes entities.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class UserData_ implements EntityInfo<UserData> {

    public static final String __DB_NAME = "UserData";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "UserData";

    @Override
    public String getDbName() {
        return "UserData";
    }

    @Override
    public String getEntityName() {
        return "UserData";
    }

    @Override
    public Property<UserData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<UserData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public IdGetter<UserData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Must stay above the Property fields, because static fields initialise in source order and
     * each Property takes this instance, which would still be null if it were declared later.
     */
    public final static UserData_ __INSTANCE = new UserData_();

    /**
     * Arguments are ordinal, property id, Java type and name, plus an id flag and the store column
     * name for the id only; ordinals 0 to 6 follow the order of __ALL_PROPERTIES.
     */
    public final static Property<UserData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserData> skinId = new Property<>(__INSTANCE, 1, 2, long.class, "skinId");

    public final static Property<UserData> skinName = new Property<>(__INSTANCE, 2, 3, String.class, "skinName");

    public final static Property<UserData> isFavorite = new Property<>(__INSTANCE, 3, 4, boolean.class, "isFavorite");

    /**
     * Declared as a Date; UserDataCursor writes it as epoch milliseconds.
     */
    public final static Property<UserData> favoriteDateAdd = new Property<>(__INSTANCE, 4, 5, Date.class, "favoriteDateAdd");

    public final static Property<UserData> isLikeServer = new Property<>(__INSTANCE, 5, 6, boolean.class, "isLikeServer");

    public final static Property<UserData> previewSkin = new Property<>(__INSTANCE, 6, 7, String.class, "previewSkin");

    @SuppressWarnings("unchecked")
    public final static Property<UserData>[] __ALL_PROPERTIES = new Property[]{
            id,
            skinId,
            skinName,
            isFavorite,
            favoriteDateAdd,
            isLikeServer,
            previewSkin
    };

    public final static Property<UserData> __ID_PROPERTY = id;

    public final static Class<UserData> __ENTITY_CLASS = UserData.class;

    public final static CursorFactory<UserData> __CURSOR_FACTORY = new UserDataCursor.Factory();

    /**
     * Reads the id straight from the entity through getId, and UserDataCursor.getId forwards here.
     */
    static final UserDataIdGetter __ID_GETTER = new UserDataIdGetter();

    static final class UserDataIdGetter implements IdGetter<UserData> {
        @Override
        public long getId(UserData object) {
            return object.getId();
        }
    }
}
