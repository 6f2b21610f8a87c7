/*
 * Describes the HistorySkinsData entity to ObjectBox. The five Property constants give each stored
 * field its position, model property id and Java type. The EntityInfo methods return these
 * constants along with the entity id, the names, the id getter and the cursor factory from
 * HistorySkinsDataCursor. These ids must agree with buildEntityHistorySkinsData in MyObjectBox,
 * where the entity has id 1 and its properties have ids 1 to 5.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties of "HistorySkinsData".
 * <p>
 * ID: 3261683033647676528L
 *
 */
public final class HistorySkinsData_ implements EntityInfo<HistorySkinsData> {

    /**
     * This must be declared before the Property constants because each of them takes this instance
     * in its constructor. Static fields initialise in textual order, so placing it below them
     * would pass null.
     */
    public static final HistorySkinsData_ __INSTANCE = new HistorySkinsData_();

    // Properties
    public static final Property<HistorySkinsData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The constructor arguments are the owning info, the position in __ALL_PROPERTIES, the model
     * property id and the Java type. Only id adds true and a database name, which mark it as the
     * id property.
     */
    public static final Property<HistorySkinsData> skinId = new Property<>(__INSTANCE, 1, 2, long.class, "skinId");
    public static final Property<HistorySkinsData> author = new Property<>(__INSTANCE, 2, 3, String.class, "author");
    public static final Property<HistorySkinsData> date = new Property<>(__INSTANCE, 3, 4, Date.class, "date");
    public static final Property<HistorySkinsData> preview = new Property<>(__INSTANCE, 4, 5, String.class, "preview");
    
    @SuppressWarnings("unchecked")
    public static final Property<HistorySkinsData>[] __ALL_PROPERTIES = new Property[]{
        id,
        skinId,
        author,
        date,
        preview,
    };
    
    public static final Property<HistorySkinsData> __ID_PROPERTY = id;
    
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "HistorySkinsData";
    public static final String __DB_NAME = "HistorySkinsData";
    
    public static final Class<HistorySkinsData> __ENTITY_CLASS = HistorySkinsData.class;
    public static final CursorFactory<HistorySkinsData> __CURSOR_FACTORY = new HistorySkinsDataCursor.Factory();
    
    /**
     * HistorySkinsDataCursor shares this instance and reads the entity id through it in getId.
     */
    static final HistorySkinsDataIdGetter __ID_GETTER = new HistorySkinsDataIdGetter();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<HistorySkinsData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HistorySkinsData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistorySkinsData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistorySkinsData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistorySkinsData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity's getId, the same field that put fills in after a
     * write.
     */
    static final class HistorySkinsDataIdGetter implements IdGetter<HistorySkinsData> {
        @Override
        public long getId(HistorySkinsData object) {
            return object.getId();
        }
    }
}
