/*
 * Describes SkinsData to ObjectBox. The Property constants give each field its position, model
 * property id and type, with myId as the id property. The EntityInfo methods return these together
 * with entity id 2, the names, the id getter and SkinsDataCursor's factory. The ids must match
 * buildEntitySkinsData in MyObjectBox.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties of "SkinsData".
 * <p>
 * ID: 684486563097081759L
 *
 */
public final class SkinsData_ implements EntityInfo<SkinsData> {

    /**
     * This stays ahead of the Property constants, since static fields initialise in textual order
     * and each property takes this instance.
     */
    public static final SkinsData_ __INSTANCE = new SkinsData_();

    // Properties
    public static final Property<SkinsData> myId = new Property<>(__INSTANCE, 0, 1, long.class, "myId", true, "myId");
    public static final Property<SkinsData> skinId = new Property<>(__INSTANCE, 1, 2, long.class, "skinId");
    public static final Property<SkinsData> author = new Property<>(__INSTANCE, 2, 3, String.class, "author");
    public static final Property<SkinsData> date = new Property<>(__INSTANCE, 3, 4, Date.class, "date");
    public static final Property<SkinsData> preview = new Property<>(__INSTANCE, 4, 5, String.class, "preview");
    /**
     * hash is at position 5 but has model property id 7, matching MyObjectBox. The position
     * indexes __ALL_PROPERTIES, while the id ties the field to the stored model.
     */
    public static final Property<SkinsData> hash = new Property<>(__INSTANCE, 5, 7, String.class, "hash");
    
    @SuppressWarnings("unchecked")
    public static final Property<SkinsData>[] __ALL_PROPERTIES = new Property[]{
        myId,
        skinId,
        author,
        date,
        preview,
        hash,
    };
    
    /**
     * myId is the id property, so the id getter and cursor use it rather than a field called id.
     */
    public static final Property<SkinsData> __ID_PROPERTY = myId;
    
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "SkinsData";
    public static final String __DB_NAME = "SkinsData";
    
    public static final Class<SkinsData> __ENTITY_CLASS = SkinsData.class;
    public static final CursorFactory<SkinsData> __CURSOR_FACTORY = new SkinsDataCursor.Factory();
    
    static final SkinsDataIdGetter __ID_GETTER = new SkinsDataIdGetter();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SkinsData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SkinsData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SkinsData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SkinsData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SkinsData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class SkinsDataIdGetter implements IdGetter<SkinsData> {
        @Override
        public long getId(SkinsData object) {
            // Returns myId, which SkinsDataCursor uses as the object's key in getId and put.
            return object.getMyId();
        }
    }
}
