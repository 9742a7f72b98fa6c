/*
 * Builds the ObjectBox schema for the trdog entities as a binary model and passes it, with each
 * entity's generated info object, to a BoxStoreBuilder. builder() calls getModel(), which first
 * records the last entity, index and relation ids in use and then runs one buildEntity method per
 * entity. Each of those opens an entity on the shared ModelBuilder, gives it an id/uid pair and a
 * property list, and closes it with entityDone() before the next one starts. The numeric ids and
 * long uids are what ObjectBox uses to match this schema with data already stored, so each id
 * stays paired with its uid as written. The returned builder has not yet been turned into a store.
 */
package com.jalreza.trdog.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

/**
 * Registers all 16 entities with the ObjectBox store. An entity type needs both its
 * `X_.__INSTANCE` here and a matching `buildEntityX` call in `getModel()`.
 */
public class MyObjectBox {

    /**
     * Each registered EntityInfo supplies what the model bytes do not: the Java class, the cursor
     * factory, the id getter and the Property constants. Registration order here does not follow
     * entity ids; Dog is entity 1 but is registered second, after AccountEntity, which is entity
     * 13.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs again on every builder() call, so each builder gets its own freshly
        // built model bytes rather than a shared array.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AccountEntity_.__INSTANCE);
        builder.entity(Dog_.__INSTANCE);
        builder.entity(DogTrack_.__INSTANCE);
        builder.entity(FenceEntity_.__INSTANCE);
        builder.entity(HaveTrackDate_.__INSTANCE);
        builder.entity(ImportedDate_.__INSTANCE);
        builder.entity(ImportedDog_.__INSTANCE);
        builder.entity(MyLocation_.__INSTANCE);
        builder.entity(OfflineMap_.__INSTANCE);
        builder.entity(Position_.__INSTANCE);
        builder.entity(QueryTrajectoryDate_.__INSTANCE);
        builder.entity(TagEntity_.__INSTANCE);
        builder.entity(Tile_.__INSTANCE);
        builder.entity(FavoriteTrack_.__INSTANCE);
        builder.entity(CustomBarking_.__INSTANCE);
        builder.entity(PendingDownloadRecord_.__INSTANCE);
        return builder;
    }

    /**
     * Across the sixteen buildEntity methods the entity ids 1 to 16 are each used exactly once,
     * with no gaps, which is why lastEntityId below names 16.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Must name the highest entity id in use together with that entity's uid. Here that is 16,
        // PendingDownloadRecord. A new entity takes id 17 and this line must move to it.
        modelBuilder.lastEntityId(16, 1861838593770453615L);
        // The only index in the schema is on Tile.offlineMapId, whose indexId call uses this same
        // id 1 and uid. A new index would take id 2, and this line would then name that index's id
        // and uid.
        modelBuilder.lastIndexId(1, 1743633947776668341L);
        // Equals the last standalone relation, `FavoriteTrack.tracks`. A new relation takes id 3.
        modelBuilder.lastRelationId(2, 3469721650628295359L);

        // Each method below opens one entity on this shared ModelBuilder and closes it with
        // entityDone() before returning, so the next call starts on a fresh entity.
        buildEntityAccountEntity(modelBuilder);
        buildEntityDog(modelBuilder);
        buildEntityDogTrack(modelBuilder);
        buildEntityFenceEntity(modelBuilder);
        buildEntityHaveTrackDate(modelBuilder);
        buildEntityImportedDate(modelBuilder);
        buildEntityImportedDog(modelBuilder);
        buildEntityMyLocation(modelBuilder);
        buildEntityOfflineMap(modelBuilder);
        buildEntityPosition(modelBuilder);
        buildEntityQueryTrajectoryDate(modelBuilder);
        buildEntityTagEntity(modelBuilder);
        buildEntityTile(modelBuilder);
        buildEntityFavoriteTrack(modelBuilder);
        buildEntityCustomBarking(modelBuilder);
        buildEntityPendingDownloadRecord(modelBuilder);
        // build() turns everything declared above into the byte array that the BoxStoreBuilder
        // constructor in builder() takes.
        return modelBuilder.build();
    }

    /**
     * `lastPropertyId` must always be the highest property id of the entity with that property's
     * uid. Here that is `areaCode`, with id 6 and the same uid as below. New properties use id
     * 7.
     */
    private static void buildEntityAccountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccountEntity");
        entityBuilder.id(13, 197915597989675137L).lastPropertyId(6, 3722841533192324612L);
        // The declaration order here (ids 4, 1, 2, 5, 6, 3) is not the id order; each property is
        // identified by its id and uid pair, not by its position in the list.
        entityBuilder.property("localAccount", PropertyType.String).id(4, 3436680363178979989L);
        entityBuilder.property("account", PropertyType.String).id(1, 2191901378686015443L);
        entityBuilder.property("token", PropertyType.String).id(2, 6092247001573809721L);
        entityBuilder.property("accountType", PropertyType.String).id(5, 5600353355093606767L);
        entityBuilder.property("areaCode", PropertyType.Int).id(6, 3722841533192324612L).flags(2);
        // The object id is property 3, flagged 129. Eight entities mark their id this way:
        // AccountEntity, Dog, DogTrack, HaveTrackDate, ImportedDate, ImportedDog, MyLocation and
        // QueryTrajectoryDate. The other eight use flags(1).
        entityBuilder.property("id", PropertyType.Long).id(3, 5131932829751620749L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityDog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Dog");
        // Property ids 17 to 19 do not occur in this entity. A new property gets 45, one above
        // `lastPropertyId`, and never one of the gaps.
        entityBuilder.id(1, 1917992966381165477L).lastPropertyId(44, 2529773515501232846L);
        entityBuilder.property("imei", PropertyType.String).id(1, 4873265461145861701L);
        entityBuilder.property("name", PropertyType.String).id(2, 3557611996890107776L);
        entityBuilder.property("type", PropertyType.Int).id(3, 7070733973145232671L);
        // Listing order differs from id order: version (23) and versionCode (24) come right after
        // type (3), and isShare (25) follows isShow (13).
        entityBuilder.property("version", PropertyType.Int).id(23, 8752380287587554198L);
        entityBuilder.property("versionCode", PropertyType.String).id(24, 1215249526330943336L);
        entityBuilder.property("sort", PropertyType.Int).id(4, 7935992935703893124L);
        entityBuilder.property("number", PropertyType.Int).id(5, 3216642085936924213L);
        entityBuilder.property("color", PropertyType.String).id(6, 3055424843681206984L);
        entityBuilder.property("localImage", PropertyType.String).id(7, 3579964792200516914L);
        entityBuilder.property("latitude", PropertyType.Double).id(10, 7464246844875018346L);
        entityBuilder.property("longitude", PropertyType.Double).id(11, 3246450268893990548L);
        entityBuilder.property("altitude", PropertyType.Int).id(21, 90696258501751981L);
        entityBuilder.property("delete", PropertyType.Bool).id(8, 2791204701884387689L);
        entityBuilder.property("isShow", PropertyType.Bool).id(13, 9018983444385400779L);
        entityBuilder.property("isShare", PropertyType.Bool).id(25, 5686999761925215857L);
        entityBuilder.property("distance", PropertyType.Float).id(12, 7830393370270276027L);
        entityBuilder.property("power", PropertyType.Int).id(14, 2303141515859188283L);
        entityBuilder.property("time", PropertyType.Long).id(15, 823123021473903665L);
        entityBuilder.property("offline", PropertyType.Int).id(16, 7727797402660102164L);
        entityBuilder.property("angle", PropertyType.Int).id(20, 8027473498371443275L);
        entityBuilder.property("speed", PropertyType.Int).id(22, 2200193296736272009L);
        entityBuilder.property("gpsDataType", PropertyType.Int).id(26, 3495196524045423630L);
        entityBuilder.property("netWorkType", PropertyType.String).id(27, 2537481811025219469L);
        entityBuilder.property("reStart", PropertyType.String).id(28, 4755051525050877522L);
        entityBuilder.property("powerOff", PropertyType.String).id(29, 220808613019509633L);
        entityBuilder.property("flashing", PropertyType.String).id(30, 4327340362085229835L);
        entityBuilder.property("vibration", PropertyType.String).id(31, 1437281591914802511L);
        entityBuilder.property("beep", PropertyType.String).id(32, 7038772851610222958L);
        entityBuilder.property("eleShock", PropertyType.String).id(33, 4394289139160384286L);
        entityBuilder.property("recording", PropertyType.String).id(34, 248806042928006766L);
        entityBuilder.property("listening", PropertyType.String).id(35, 4665020596436104119L);
        entityBuilder.property("flashingControl", PropertyType.String).id(36, 1658717040340295356L);
        entityBuilder.property("deviceType", PropertyType.String).id(37, 1117967004909616184L);
        entityBuilder.property("connectedServer", PropertyType.Int).id(38, 6620323072520195788L);
        entityBuilder.property("dataType", PropertyType.Int).id(39, 7965665786651714180L);
        entityBuilder.property("lastConnectedHandheldTime", PropertyType.Long).id(40, 5254272463839483175L);
        entityBuilder.property("positioningInterval", PropertyType.Int).id(41, 5803584384180771655L);
        entityBuilder.property("vibrationAlert", PropertyType.Int).id(42, 8378841902502657684L);
        entityBuilder.property("soundAlert", PropertyType.Int).id(43, 562976687211467739L);
        // shutdown repeats the id 44 and uid given to lastPropertyId above. Adding a property
        // means moving that pair to the new property's id 45 and its uid.
        entityBuilder.property("shutdown", PropertyType.Int).id(44, 2529773515501232846L);
        // The object id is property 9, between delete (8) and latitude (10), even though it is
        // declared last.
        entityBuilder.property("id", PropertyType.Long).id(9, 2971672799952335468L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityDogTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DogTrack");
        // lastPropertyId 22 is barking, the last field listed. Ids 1 to 22 are all used, with 11
        // as the object id, so a new property takes 23.
        entityBuilder.id(2, 8722193071352226716L).lastPropertyId(22, 6198953555623357947L);
        entityBuilder.property("imei", PropertyType.String).id(12, 1816865442450666440L);
        entityBuilder.property("number", PropertyType.Int).id(1, 2087373421937223434L);
        entityBuilder.property("latitude", PropertyType.Double).id(2, 9067066139448368869L);
        entityBuilder.property("longitude", PropertyType.Double).id(3, 6483647581567912293L);
        entityBuilder.property("altitude", PropertyType.Int).id(4, 962525573023175726L);
        entityBuilder.property("power", PropertyType.Int).id(5, 4167229144651300658L);
        entityBuilder.property("status", PropertyType.Int).id(6, 1395228391483111170L);
        entityBuilder.property("sensor", PropertyType.Int).id(7, 6128321735748331215L);
        entityBuilder.property("angle", PropertyType.Int).id(8, 6762302859166681558L);
        entityBuilder.property("speed", PropertyType.Int).id(9, 3073320465135141894L);
        entityBuilder.property("time", PropertyType.Long).id(10, 7646584277234076213L);
        entityBuilder.property("stayTime", PropertyType.Long).id(14, 5951084623750849506L);
        entityBuilder.property("isLostSignal", PropertyType.Bool).id(13, 6571137623653893485L);
        entityBuilder.property("isImport", PropertyType.Bool).id(15, 7111661926553177169L);
        entityBuilder.property("gpsSignal", PropertyType.Int).id(16, 5127096958520193279L);
        entityBuilder.property("netSignal", PropertyType.Int).id(17, 4991530693063585896L);
        entityBuilder.property("rfSignal", PropertyType.Int).id(18, 771558634460861608L);
        entityBuilder.property("gpsDataType", PropertyType.Int).id(19, 37301444518487914L);
        entityBuilder.property("connectedServer", PropertyType.Int).id(20, 8220367384992015214L);
        entityBuilder.property("dataType", PropertyType.Int).id(21, 4766099688398078422L);
        entityBuilder.property("barking", PropertyType.Int).id(22, 6198953555623357947L);
        entityBuilder.property("id", PropertyType.Long).id(11, 5600541919798469613L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityFenceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FenceEntity");
        entityBuilder.id(7, 3147762538506590712L).lastPropertyId(5, 4544850118468792790L);
        entityBuilder.property("name", PropertyType.String).id(1, 6160103560348879198L);
        entityBuilder.property("isOpenFence", PropertyType.Bool).id(2, 5609394006881200919L);
        // This uid is an ordinary Long field with property id 3. It is separate from the long uid
        // arguments that ObjectBox pairs with each id.
        entityBuilder.property("uid", PropertyType.Long).id(3, 7222813264974034900L);
        entityBuilder.property("filePath", PropertyType.String).id(5, 4544850118468792790L);
        // The id is property 4, flagged 1. filePath took id 5, so the ids 1 to 5 are all used.
        entityBuilder.property("id", PropertyType.Long).id(4, 2633916159499775247L)
                .flags(1);
        // Standalone to-many relation 1 to entity 4, Position. The last two arguments match the id
        // and uid in buildEntityPosition. Relation 2 in FavoriteTrack is higher, which is why
        // lastRelationId names that relation instead.
        entityBuilder
                .relation("positions", 1, 3027330073107215774L, 4, 6936008077278620241L);
        entityBuilder.entityDone();
    }

    private static void buildEntityHaveTrackDate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HaveTrackDate");
        // Ids 1 to 3 are all used here. imei (3) is the highest, so a new property takes 4.
        entityBuilder.id(11, 9138059236687383123L).lastPropertyId(3, 1673732303437942760L);
        entityBuilder.property("date", PropertyType.Long).id(1, 3118689709224980593L);
        entityBuilder.property("imei", PropertyType.String).id(3, 1673732303437942760L);
        entityBuilder.property("id", PropertyType.Long).id(2, 1304159418196435766L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityImportedDate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImportedDate");
        // Property ids 1 and 2 are absent: date is 3, id is 4 and imei is 5. So lastPropertyId is
        // 5, and a new property gets 6, not 1 or 2.
        entityBuilder.id(8, 8598241632419354142L).lastPropertyId(5, 6809128955025646259L);
        entityBuilder.property("date", PropertyType.Long).id(3, 7910162048612848012L);
        entityBuilder.property("imei", PropertyType.String).id(5, 6809128955025646259L);
        entityBuilder.property("id", PropertyType.Long).id(4, 1745650961965166642L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityImportedDog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImportedDog");
        // Ids 2 and 4 are absent here: imei is 1, id is 3 and date is 5. lastPropertyId therefore
        // names date, and a new property takes 6.
        entityBuilder.id(9, 516618638849722429L).lastPropertyId(5, 4466333271214050978L);
        entityBuilder.property("imei", PropertyType.String).id(1, 1951725657706689751L);
        entityBuilder.property("date", PropertyType.Long).id(5, 4466333271214050978L);
        entityBuilder.property("id", PropertyType.Long).id(3, 7582187434510270857L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityMyLocation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MyLocation");
        // altitude has id 6 although it is listed before time (4) and id (5). As the highest id,
        // it supplies the lastPropertyId pair.
        entityBuilder.id(12, 2731790754551177856L).lastPropertyId(6, 7254265223859290892L);
        entityBuilder.property("lat", PropertyType.Double).id(1, 517810570806949029L);
        entityBuilder.property("lng", PropertyType.Double).id(2, 3126300518752884829L);
        entityBuilder.property("accuracy", PropertyType.Float).id(3, 8529924034449386269L);
        entityBuilder.property("altitude", PropertyType.Double).id(6, 7254265223859290892L);
        entityBuilder.property("time", PropertyType.Long).id(4, 7490618153249437762L);
        entityBuilder.property("id", PropertyType.Long).id(5, 6138875976017393516L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityOfflineMap(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineMap");
        // Entity id 3 matches OfflineMap_.__ENTITY_ID. Property ids 1 to 20 follow declaration
        // order with id first, and OfflineMap_ mirrors them as ordinals 0 to 19.
        entityBuilder.id(3, 6714588142308462731L).lastPropertyId(20, 6387661313041503491L);
        entityBuilder.property("id", PropertyType.Long).id(1, 8638959166242965365L)
                .flags(1);
        entityBuilder.property("name", PropertyType.String).id(2, 7316221526709421137L);
        entityBuilder.property("topLeftLat", PropertyType.Double).id(3, 6708449815883918979L);
        entityBuilder.property("topLeftLon", PropertyType.Double).id(4, 5029727482145913711L);
        entityBuilder.property("topRightLat", PropertyType.Double).id(5, 8252117029162427713L);
        entityBuilder.property("topRightLon", PropertyType.Double).id(6, 4240943795794589126L);
        entityBuilder.property("bottomLeftLat", PropertyType.Double).id(7, 6672881604699249952L);
        entityBuilder.property("bottomLeftLon", PropertyType.Double).id(8, 3234361581242242643L);
        entityBuilder.property("bottomRightLat", PropertyType.Double).id(9, 7921759780613185840L);
        entityBuilder.property("bottomRightLon", PropertyType.Double).id(10, 4537056168735971891L);
        entityBuilder.property("centerLat", PropertyType.Double).id(11, 7387545370703713694L);
        entityBuilder.property("centerLon", PropertyType.Double).id(12, 8336314402926836282L);
        entityBuilder.property("lyrs", PropertyType.String).id(13, 1662796660015709708L);
        entityBuilder.property("mapType", PropertyType.Int).id(14, 7480516062546601540L);
        entityBuilder.property("count", PropertyType.Int).id(15, 7224840946376558448L);
        entityBuilder.property("downloadCount", PropertyType.Int).id(16, 385547410333920785L);
        entityBuilder.property("isDownloading", PropertyType.Bool).id(17, 5972000411476849024L);
        entityBuilder.property("isDownloaded", PropertyType.Bool).id(18, 2171110702700081649L);
        entityBuilder.property("isDelete", PropertyType.Bool).id(19, 7400185361790563667L);
        entityBuilder.property("createTime", PropertyType.Long).id(20, 6387661313041503491L);
        // No relation is declared on OfflineMap. Its tiles list is reached through Tile's
        // offlineMapId property, as OfflineMap_.tiles sets up.
        entityBuilder.entityDone();
    }

    private static void buildEntityPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Position");
        // This entity uid is also the target uid in FenceEntity's positions relation, so the two
        // values must stay equal.
        entityBuilder.id(4, 6936008077278620241L).lastPropertyId(6, 3176188673287913532L);
        entityBuilder.property("lat", PropertyType.Double).id(1, 6207954800997763353L);
        entityBuilder.property("lng", PropertyType.Double).id(2, 7274181584488478291L);
        entityBuilder.property("altitude", PropertyType.Double).id(3, 8256646912153543937L);
        entityBuilder.property("time", PropertyType.Long).id(5, 1906614998508174767L);
        entityBuilder.property("bearing", PropertyType.Float).id(6, 3176188673287913532L);
        // Property id 4 sits after id 6 (`bearing`). `lastPropertyId` still points to 6 because that
        // is the highest id.
        entityBuilder.property("id", PropertyType.Long).id(4, 4403073186854080145L)
                .flags(1);
        entityBuilder.entityDone();
    }

    private static void buildEntityQueryTrajectoryDate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QueryTrajectoryDate");
        // The entity holds only a date and the object id. Id 2 is the highest, so a new property
        // takes 3.
        entityBuilder.id(10, 7004004965372408696L).lastPropertyId(2, 7148482315807914193L);
        entityBuilder.property("date", PropertyType.Long).id(1, 5644935721917080220L);
        entityBuilder.property("id", PropertyType.Long).id(2, 7148482315807914193L)
                .flags(129);
        entityBuilder.entityDone();
    }

    private static void buildEntityTagEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagEntity");
        // Ids 1 to 11 all appear. altitude (8) is listed among the coordinates, and the object id
        // is 7, declared last with flags(1).
        entityBuilder.id(6, 6405392565952087097L).lastPropertyId(11, 8116157745192513541L);
        entityBuilder.property("latitude", PropertyType.Double).id(1, 3670967142603116643L);
        entityBuilder.property("longitude", PropertyType.Double).id(2, 2152470079998582066L);
        entityBuilder.property("altitude", PropertyType.Int).id(8, 5162875464916690521L);
        entityBuilder.property("name", PropertyType.String).id(3, 26937432852929504L);
        entityBuilder.property("createTime", PropertyType.Long).id(4, 9097653402212041811L);
        entityBuilder.property("icon", PropertyType.String).id(5, 4544645391589213038L);
        entityBuilder.property("localImage", PropertyType.String).id(6, 6037207941597209164L);
        entityBuilder.property("fromHandheld", PropertyType.Bool).id(9, 2471468954663599122L);
        entityBuilder.property("tagId", PropertyType.String).id(10, 726328406719756691L);
        entityBuilder.property("tagName", PropertyType.String).id(11, 8116157745192513541L);
        entityBuilder.property("id", PropertyType.Long).id(7, 7594485554270373147L)
                .flags(1);
        entityBuilder.entityDone();
    }

    private static void buildEntityTile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tile");
        entityBuilder.id(5, 3775730910548285228L).lastPropertyId(6, 2016988123285356446L);
        // Tile is the only entity in this schema that is given entity-level flags.
        entityBuilder.flags(1);
        entityBuilder.property("id", PropertyType.Long).id(1, 3408772325718445613L)
                .flags(1);
        entityBuilder.property("x", PropertyType.Int).id(2, 8097322072959442937L);
        entityBuilder.property("y", PropertyType.Int).id(3, 1936379098013140070L);
        entityBuilder.property("z", PropertyType.Int).id(4, 3259304009808296511L);
        entityBuilder.property("downloaded", PropertyType.Int).id(5, 7644547268571529824L);
        // offlineMapId holds the key of a to-one relation to entity OfflineMap, exposed through
        // the Java field named offlineMap. Its index takes index id 1, the same pair that
        // lastIndexId names in getModel().
        entityBuilder.property("offlineMapId", "OfflineMap", "offlineMap", PropertyType.Relation)
                .id(6, 2016988123285356446L).flags(1544)
                .indexId(1, 1743633947776668341L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFavoriteTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FavoriteTrack");
        // Ids 1 to 4 are all used, with the object id last at 4. The tracks relation below is
        // counted by lastRelationId, not by lastPropertyId.
        entityBuilder.id(14, 8642834424557768224L).lastPropertyId(4, 6316766764456819188L);
        entityBuilder.property("name", PropertyType.String).id(1, 4674231668959774678L);
        entityBuilder.property("createTime", PropertyType.Long).id(2, 2227840558720977514L);
        // imeis is stored as a list of strings and, like AccountEntity.areaCode, carries flags(2).
        entityBuilder.property("imeis", PropertyType.StringVector).id(3, 5200173881010086034L)
                .flags(2);
        entityBuilder.property("id", PropertyType.Long).id(4, 6316766764456819188L)
                .flags(1);
        // Standalone to-many relation 2, to DogTrack (entity 2).
        entityBuilder
                .relation("tracks", 2, 3469721650628295359L, 2, 8722193071352226716L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCustomBarking(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CustomBarking");
        // duration (5) is listed second but has the highest id, so lastPropertyId names it and a
        // new property takes 6.
        entityBuilder.id(15, 5859669364705574420L).lastPropertyId(5, 3242133489320164293L);
        entityBuilder.property("name", PropertyType.String).id(1, 1364044683033411845L);
        entityBuilder.property("duration", PropertyType.Long).id(5, 3242133489320164293L);
        entityBuilder.property("createTime", PropertyType.Long).id(2, 4519144368147992307L);
        entityBuilder.property("filePath", PropertyType.String).id(3, 3207449541098806003L);
        entityBuilder.property("id", PropertyType.Long).id(4, 2331008639077372733L)
                .flags(1);
        entityBuilder.entityDone();
    }

    private static void buildEntityPendingDownloadRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PendingDownloadRecord");
        // Ids 1 to 4 all appear, with the object id last at 4. recordId is a separate Int field,
        // distinct from that Long id.
        entityBuilder.id(16, 1861838593770453615L).lastPropertyId(4, 1819903414242285023L);
        entityBuilder.property("recordId", PropertyType.Int).id(1, 1781311474863504300L);
        entityBuilder.property("imei", PropertyType.String).id(2, 8666853229261423978L);
        entityBuilder.property("date", PropertyType.Long).id(3, 2696222268097608988L);
        entityBuilder.property("id", PropertyType.Long).id(4, 1819903414242285023L)
                .flags(1);
        entityBuilder.entityDone();
    }
}
