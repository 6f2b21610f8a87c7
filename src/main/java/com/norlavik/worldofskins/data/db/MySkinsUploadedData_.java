/*
 * Tells ObjectBox how MySkinsUploadedData is stored. Six Property constants give each field its
 * position, model property id and Java type. The EntityInfo overrides return them along with
 * entity id 5, the entity and database names, the id getter and MySkinsUploadedDataCursor's
 * factory. These values must agree with buildEntityMySkinsUploadedData in MyObjectBox, where the
 * same six properties have ids 1 to 6.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties of "MySkinsUploadedData".
 * <p>
 * ID: 9178259395249005162L
 *
 */
public final class MySkinsUploadedData_ implements EntityInfo<MySkinsUploadedData> {

    /**
     * This must stay above the Property fields, which pass it to their constructors during static
     * initialisation. Placed later, they would receive null.
     */
    public static final MySkinsUploadedData_ __INSTANCE = new MySkinsUploadedData_();

    // Properties
    public static final Property<MySkinsUploadedData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Positions 0 to 5 follow the order of __ALL_PROPERTIES. The third argument is the model
     * property id, which for this entity equals the position plus one; for example, hash is at
     * position 5 with id 6.
     */
    public static final Property<MySkinsUploadedData> skinId = new Property<>(__INSTANCE, 1, 2, long.class, "skinId");
    public static final Property<MySkinsUploadedData> author = new Property<>(__INSTANCE, 2, 3, String.class, "author");
    public static final Property<MySkinsUploadedData> date = new Property<>(__INSTANCE, 3, 4, Date.class, "date");
    public static final Property<MySkinsUploadedData> preview = new Property<>(__INSTANCE, 4, 5, String.class, "preview");
    public static final Property<MySkinsUploadedData> hash = new Property<>(__INSTANCE, 5, 6, String.class, "hash");
    
    /**
     * The unchecked warning comes from building a generic Property array from the raw type. The
     * order of the entries matches each property's position argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MySkinsUploadedData>[] __ALL_PROPERTIES = new Property[]{
        id,
        skinId,
        author,
        date,
        preview,
        hash,
    };
    
    /**
     * id is the key property: the cursor reads it through __ID_GETTER and sets it after each put.
     */
    public static final Property<MySkinsUploadedData> __ID_PROPERTY = id;
    
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "MySkinsUploadedData";
    public static final String __DB_NAME = "MySkinsUploadedData";
    
    public static final Class<MySkinsUploadedData> __ENTITY_CLASS = MySkinsUploadedData.class;
    public static final CursorFactory<MySkinsUploadedData> __CURSOR_FACTORY = new MySkinsUploadedDataCursor.Factory();
    
    /**
     * MySkinsUploadedDataCursor's getId reads through this instance, so both classes use the same
     * getter.
     */
    static final MySkinsUploadedDataIdGetter __ID_GETTER = new MySkinsUploadedDataIdGetter();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<MySkinsUploadedData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MySkinsUploadedData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MySkinsUploadedData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MySkinsUploadedData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MySkinsUploadedData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class MySkinsUploadedDataIdGetter implements IdGetter<MySkinsUploadedData> {
        @Override
        public long getId(MySkinsUploadedData object) {
            return object.getId();
        }
    }
}
