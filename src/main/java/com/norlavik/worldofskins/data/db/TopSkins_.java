/*
 * Describes the TopSkins entity to ObjectBox. Four Property constants record each field's
 * position, model property id and type, with id as the key. The EntityInfo overrides return them
 * with entity id 4, the entity and database names, the id getter and TopSkinsCursor's factory.
 * These ids must agree with buildEntityTopSkins in MyObjectBox.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of "TopSkins".
 * <p>
 * ID: 3814125759704470047L
 *
 */
public final class TopSkins_ implements EntityInfo<TopSkins> {

    /**
     * This is declared before the Property constants, which pass it to their constructors while
     * the class initialises; declared after them, they would get null.
     */
    public static final TopSkins_ __INSTANCE = new TopSkins_();

    // Properties
    public static final Property<TopSkins> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TopSkins> skinId = new Property<>(__INSTANCE, 1, 2, long.class, "skinId");
    /**
     * nowDate is a long, not a Date, at position 2 with model property id 5. preview follows at
     * position 3 with id 6, as in MyObjectBox.
     */
    public static final Property<TopSkins> nowDate = new Property<>(__INSTANCE, 2, 5, long.class, "nowDate");
    public static final Property<TopSkins> preview = new Property<>(__INSTANCE, 3, 6, String.class, "preview");
    
    @SuppressWarnings("unchecked")
    public static final Property<TopSkins>[] __ALL_PROPERTIES = new Property[]{
        id,
        skinId,
        nowDate,
        preview,
    };
    
    public static final Property<TopSkins> __ID_PROPERTY = id;
    
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "TopSkins";
    public static final String __DB_NAME = "TopSkins";
    
    public static final Class<TopSkins> __ENTITY_CLASS = TopSkins.class;
    public static final CursorFactory<TopSkins> __CURSOR_FACTORY = new TopSkinsCursor.Factory();
    
    static final TopSkinsIdGetter __ID_GETTER = new TopSkinsIdGetter();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TopSkins> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TopSkins>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopSkins> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TopSkins> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TopSkins> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * TopSkinsCursor.getId uses this getter, and it reads the same id that put writes back.
     */
    static final class TopSkinsIdGetter implements IdGetter<TopSkins> {
        @Override
        public long getId(TopSkins object) {
            return object.getId();
        }
    }
}
