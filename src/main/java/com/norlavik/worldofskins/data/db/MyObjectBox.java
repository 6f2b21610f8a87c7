/*
 * Assembles the ObjectBox model for the five entities and returns a BoxStoreBuilder that is ready
 * to open a store. getModel builds a byte-array model: it records the last entity, index and
 * relation ids, then describes each entity's properties with type codes and id pairs. builder
 * wraps that model and registers each entity's EntityInfo singleton. The ids here must match those
 * in each entity's _ class, such as entity id 1 in HistorySkinsData_ and nowDate's property id 5
 * in TopSkins_.
 */
package com.norlavik.worldofskins.data.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * getModel keeps no cache, so every call to builder rebuilds the model. Callers finish
     * configuring the returned builder and build the store from it.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(HistorySkinsData_.__INSTANCE);
        builder.entity(MySkinsUploadedData_.__INSTANCE);
        builder.entity(SkinsData_.__INSTANCE);
        builder.entity(TopSkins_.__INSTANCE);
        builder.entity(UserData_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records 5 as the highest entity id, the same pair that MySkinsUploadedData is given
        // below. Index and relation ids are 0 because no entity built here adds an index or a
        // relation.
        modelBuilder.lastEntityId(5, 9178259395249005162L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityHistorySkinsData(modelBuilder);
        buildEntityMySkinsUploadedData(modelBuilder);
        buildEntitySkinsData(modelBuilder);
        buildEntityTopSkins(modelBuilder);
        buildEntityUserData(modelBuilder);
        // Returns the model serialized to the bytes that the BoxStoreBuilder constructor in
        // builder takes.
        return modelBuilder.build();
    }

    // Property types: 1 = boolean, 6 = long, 9 = String, 10 = Date
    private static void buildEntityHistorySkinsData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HistorySkinsData");
        // Each id call pairs a small int id with a long uid. lastPropertyId repeats the pair of
        // the highest property, which here is preview with id 5.
        entityBuilder.id(1, 3261683033647676528L).lastPropertyId(5, 2786094868682871846L);
        entityBuilder.flags(1);
        // Only the id property gets flags(1), and it is the same property that HistorySkinsData_
        // marks as the id.
        entityBuilder.property("id", 6).id(1, 6861593369173234687L)
            .flags(1);
        entityBuilder.property("skinId", 6).id(2, 8070576660949586160L);
        entityBuilder.property("author", 9).id(3, 1247389744405328358L);
        entityBuilder.property("date", 10).id(4, 3166348787374684759L);
        entityBuilder.property("preview", 9).id(5, 2786094868682871846L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMySkinsUploadedData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MySkinsUploadedData");
        // This is entity id 5, whose six properties have ids 1 to 6 in order, with hash last.
        entityBuilder.id(5, 9178259395249005162L).lastPropertyId(6, 8398053237522534840L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7211103194108512512L)
            .flags(1);
        entityBuilder.property("skinId", 6).id(2, 1295398382781929220L);
        entityBuilder.property("author", 9).id(3, 3714677199910308099L);
        entityBuilder.property("date", 10).id(4, 2911287937698120525L);
        entityBuilder.property("preview", 9).id(5, 2829616918132991448L);
        entityBuilder.property("hash", 9).id(6, 8398053237522534840L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySkinsData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SkinsData");
        // Property ids go from preview at 5 to hash at 7, and lastPropertyId is 7. SkinsData_
        // gives hash the same id 7, although its position there is 5.
        entityBuilder.id(2, 684486563097081759L).lastPropertyId(7, 6497154499890036408L);
        entityBuilder.flags(1);
        // The id property here is named myId, which SkinsDataCursor reads and fills through
        // getMyId and setMyId.
        entityBuilder.property("myId", 6).id(1, 2472848652887564348L)
            .flags(1);
        entityBuilder.property("skinId", 6).id(2, 7245512681010010554L);
        entityBuilder.property("author", 9).id(3, 6078599783987968624L);
        entityBuilder.property("date", 10).id(4, 4322224057734200541L);
        entityBuilder.property("preview", 9).id(5, 999677809704936964L);
        entityBuilder.property("hash", 9).id(7, 6497154499890036408L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTopSkins(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TopSkins");
        // Only four properties are listed, with ids 1, 2, 5 and 6. nowDate uses type 6, a long
        // rather than a Date, so TopSkinsCursor writes it without a null check.
        entityBuilder.id(4, 3814125759704470047L).lastPropertyId(7, 4073473510574789989L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6960785880951269813L)
            .flags(1);
        entityBuilder.property("skinId", 6).id(2, 6237040483315287788L);
        entityBuilder.property("nowDate", 6).id(5, 5846832470757525473L);
        entityBuilder.property("preview", 9).id(6, 3741495561942699783L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserData");
        entityBuilder.id(3, 3954053930994241628L).lastPropertyId(7, 2372966033288233816L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6080262109507356245L)
            .flags(1);
        entityBuilder.property("skinId", 6).id(2, 2884381646147535827L);
        entityBuilder.property("skinName", 9).id(3, 260107071380509385L);
        // isFavorite and isLikeServer use type 1, the boolean code, and favoriteDateAdd uses 10,
        // the Date code.
        entityBuilder.property("isFavorite", 1).id(4, 2458688854473297563L);
        entityBuilder.property("favoriteDateAdd", 10).id(5, 3847789796527051429L);
        entityBuilder.property("isLikeServer", 1).id(6, 2504642593151791413L);
        entityBuilder.property("previewSkin", 9).id(7, 2372966033288233816L);
        entityBuilder.entityDone();
    }
}
