/*
 * Defines the stored schema for eighteen entities and hands it to a store builder. getModel first
 * gives a ModelBuilder the highest entity, index and relation ids. It then calls one buildEntity
 * method per entity. Each of those declares its entity id pair, its last property id pair, and
 * every property with a name, a type code, an id pair and optional flags and index, then closes
 * with entityDone. builder() feeds the serialized model into a BoxStoreBuilder and registers the
 * matching EntityInfo instance for each of the same eighteen entities, so names and ids on both
 * sides must line up.
 */
package com.db.modules;

import com.db.modules.bike.entity.BikeUsage_;
import com.db.modules.bike.entity.Scene_;
import com.db.modules.body.entity.VitalSign_;
import com.db.modules.brain.entity.BrainScene_;
import com.db.modules.brain.entity.BrainUsage_;
import com.db.modules.relax.entity.ModuleResource_;
import com.db.modules.relax.entity.Module_;
import com.db.modules.relax.entity.Resource_;
import com.db.modules.relax.entity.Usage_;
import com.db.modules.system.entity.AuthClient_;
import com.db.modules.system.entity.Config_;
import com.db.modules.system.entity.Dept_;
import com.db.modules.system.entity.LoginRecord_;
import com.db.modules.system.entity.Menu_;
import com.db.modules.system.entity.RoleMenu_;
import com.db.modules.system.entity.Role_;
import com.db.modules.system.entity.Tenant_;
import com.db.modules.system.entity.User_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * All members are static, so callers use builder() and never need an instance of this class.
 */
public class MyObjectBox {

    /**
     * Returns a builder that has not opened anything yet; the caller sets further options and
     * calls build() on it to get the store. Each call runs getModel again and so produces a fresh
     * model byte array.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes must exist before any entity is registered, because the constructor
        // takes them and the registrations below are matched against the entities they describe.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registrations run in alphabetical order of entity name, not by numeric entity id. An
        // entity added to the schema needs both a buildEntity method called from getModel and a
        // registration line here with its own __INSTANCE.
        builder.entity(AuthClient_.__INSTANCE);
        builder.entity(BikeUsage_.__INSTANCE);
        builder.entity(BrainScene_.__INSTANCE);
        builder.entity(BrainUsage_.__INSTANCE);
        builder.entity(Config_.__INSTANCE);
        builder.entity(Dept_.__INSTANCE);
        builder.entity(LoginRecord_.__INSTANCE);
        builder.entity(Menu_.__INSTANCE);
        builder.entity(Module_.__INSTANCE);
        builder.entity(ModuleResource_.__INSTANCE);
        builder.entity(Resource_.__INSTANCE);
        builder.entity(Role_.__INSTANCE);
        builder.entity(RoleMenu_.__INSTANCE);
        builder.entity(Scene_.__INSTANCE);
        builder.entity(Tenant_.__INSTANCE);
        builder.entity(Usage_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        // VitalSign is the eighteenth registration, one for each buildEntity call in getModel.
        builder.entity(VitalSign_.__INSTANCE);
        return builder;
    }

    /**
     * Collects every entity definition on one ModelBuilder and serializes the result; it runs once
     * per builder() call.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity id 18 with this uid is the pair BrainUsage declares, the highest entity id in
        // use. A new entity would take id 19 with a new uid, and this line would move to that
        // pair.
        modelBuilder.lastEntityId(18, 3013301976522506126L);
        // Index id 5 and its uid match the recordTime index in buildEntityVitalSign, the highest
        // of the five index ids used: Dept takes 1, LoginRecord takes 2, and VitalSign takes 3 to
        // 5.
        modelBuilder.lastIndexId(5, 54743545727547790L);
        // No property below declares a relation, so no relation id is in use.
        modelBuilder.lastRelationId(0, 0L);
        // Each build call ends its entity with entityDone before the next one calls
        // modelBuilder.entity, so the calls run strictly one after another on the shared builder.
        buildEntityAuthClient(modelBuilder);
        buildEntityBikeUsage(modelBuilder);
        buildEntityBrainScene(modelBuilder);
        buildEntityBrainUsage(modelBuilder);
        buildEntityConfig(modelBuilder);
        buildEntityDept(modelBuilder);
        buildEntityLoginRecord(modelBuilder);
        buildEntityMenu(modelBuilder);
        buildEntityModule(modelBuilder);
        buildEntityModuleResource(modelBuilder);
        buildEntityResource(modelBuilder);
        buildEntityRole(modelBuilder);
        buildEntityRoleMenu(modelBuilder);
        buildEntityScene(modelBuilder);
        buildEntityTenant(modelBuilder);
        buildEntityUsage(modelBuilder);
        buildEntityUser(modelBuilder);
        buildEntityVitalSign(modelBuilder);
        // Produces the byte array that the BoxStoreBuilder constructor in builder() reads.
        return modelBuilder.build();
    }

    /**
     * Defines entity 1, whose sixteen properties use ids 1 to 16 with no gaps.
     */
    private static void buildEntityAuthClient(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AuthClient");
        // The lastPropertyId pair repeats the pair of the last property, remark (16). A property
        // added here would take id 17 with a new uid, and this pair would be raised to match it.
        entityBuilder.id(1, 8584501262833935067L).lastPropertyId(16, 2546956209876729741L);
        // All eighteen entities pass the same entity flag value 1.
        entityBuilder.flags(1);
        // The id property opens every entity with id 1 and flags 131. Its type code 6 also marks
        // update_user, create_user and the *Id reference properties elsewhere.
        entityBuilder.property("id", 6).id(1, 7303804033081751740L).flags(131);
        // The stored name is the snake_case form and secondaryName carries the camelCase form.
        // Code 10 is the same code used by the start, end, login, birthday and record times in
        // other entities.
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 4378010734089265045L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 8892926611714301089L);
        // Every property with type code 5, 6 or 1 has the 2 bit set in its flags: 2 alone, 10 = 8
        // + 2, or 131 = 128 + 2 + 1. No property with code 9 or 10 has that bit.
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 4814719992694673653L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 2814979245492479110L).flags(2);
        // status and tenant_id share code 9 in every entity, the same code as the free-form names
        // and descriptions.
        entityBuilder.property("status", 9).id(6, 320322583180661273L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 8856435862933260778L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 35989263753795581L);
        entityBuilder.property("clientId", 9).id(9, 5017422275036542921L);
        entityBuilder.property("clientSecret", 9).id(10, 5206294959701753159L);
        entityBuilder.property("scope", 9).id(11, 7356147633543030099L);
        entityBuilder.property("grantTypes", 9).id(12, 4549141107770403247L);
        entityBuilder.property("authorities", 9).id(13, 6962536298250623237L);
        // tokenValidity and refreshValidity use code 5, the code is_deleted uses, together with
        // the usual flag 2.
        entityBuilder.property("tokenValidity", 5).id(14, 2922498145979919223L).flags(2);
        entityBuilder.property("refreshValidity", 5).id(15, 250748408286944360L).flags(2);
        entityBuilder.property("remark", 9).id(16, 2546956209876729741L);
        // entityDone adds the finished entity to the shared model. An entity left open without it
        // would not appear in the bytes that build() returns.
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 16, which records a scene session keyed by sceneCode with start, end,
     * duration, userId and peak values.
     */
    private static void buildEntityBikeUsage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BikeUsage");
        // Properties 1 to 17 are declared with no gaps, so the last pair names maxSpeed (17).
        entityBuilder.id(16, 9216061599340533192L).lastPropertyId(17, 1395887417535585561L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8793376433023375682L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 6464528733866183230L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 300856384068170276L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 5270467552535078646L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 1667747737982703970L).flags(2);
        entityBuilder.property("status", 9).id(6, 4825502647781051662L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 7206310792889931474L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 9157094491129386294L);
        // sceneCode has no index flags or indexId, so a query on it has no index to use. Only
        // Dept, LoginRecord and VitalSign declare indexes.
        entityBuilder.property("sceneCode", 9).id(9, 4017004777043039421L);
        entityBuilder.property("startTime", 10).id(10, 5434744979527210868L);
        entityBuilder.property("endTime", 10).id(11, 3572390296938198230L);
        // usingSeconds and maxHeart use code 5, while miles, calorie and maxSpeed below use code
        // 9, the code of the name-like properties.
        entityBuilder.property("usingSeconds", 5).id(12, 7825866989222968472L).flags(2);
        entityBuilder.property("userId", 6).id(13, 7883617727482843388L).flags(2);
        entityBuilder.property("maxHeart", 5).id(14, 8397010545563417099L).flags(2);
        entityBuilder.property("miles", 9).id(15, 6592670544670598415L);
        entityBuilder.property("calorie", 9).id(16, 3289682981170344939L);
        entityBuilder.property("maxSpeed", 9).id(17, 1395887417535585561L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 17. Its properties 9 to 16 repeat Scene's display properties with the same
     * names and codes, but in plain id order: code takes id 10 here, while Scene gives it id 16.
     */
    private static void buildEntityBrainScene(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BrainScene");
        // lastPropertyId 16 is icon, the last property both declared and numbered.
        entityBuilder.id(17, 1740916876064909562L).lastPropertyId(16, 6817099961616197792L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5054755969740957594L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 4431596858182796206L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 7670112317585656869L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 5950234215147987429L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 5074806295352662382L).flags(2);
        entityBuilder.property("status", 9).id(6, 5857510416444818433L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 680934154282999675L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 3114930319618568993L);
        entityBuilder.property("name", 9).id(9, 6728669836212027681L);
        entityBuilder.property("code", 9).id(10, 1619824896356910807L);
        entityBuilder.property("videoPath", 9).id(11, 5131433620187114233L);
        entityBuilder.property("music", 9).id(12, 1584917918802138331L);
        entityBuilder.property("bgImg", 9).id(13, 9066992704473033149L);
        entityBuilder.property("description", 9).id(14, 7451048712406460764L);
        entityBuilder.property("type", 9).id(15, 2647070119618175374L);
        entityBuilder.property("icon", 9).id(16, 6817099961616197792L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 18, the highest entity id, which is why getModel's lastEntityId pair is this
     * entity's pair.
     */
    private static void buildEntityBrainUsage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BrainUsage");
        // The last pair is 15, which belongs to itemCode, not to maxHeart (14), even though
        // maxHeart is declared last.
        entityBuilder.id(18, 3013301976522506126L).lastPropertyId(15, 2603038926945635065L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 218872400355993952L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 5731205841591219576L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 4207647424028562652L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 7623037652021462007L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 5554768487806068764L).flags(2);
        entityBuilder.property("status", 9).id(6, 1602751450673928609L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4890607276181724990L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 283489710332800074L);
        entityBuilder.property("sceneCode", 9).id(9, 2730321169819395267L);
        // itemCode has id 15 although it is declared right after sceneCode (9). Ids come from the
        // number passed to id(), not from declaration order, so startTime still keeps id 10.
        entityBuilder.property("itemCode", 9).id(15, 2603038926945635065L);
        entityBuilder.property("startTime", 10).id(10, 7821430320524146080L);
        entityBuilder.property("endTime", 10).id(11, 5651790507093436878L);
        // usingSeconds and maxHeart keep the code 5 and flag 2 pattern that BikeUsage uses for the
        // same names.
        entityBuilder.property("usingSeconds", 5).id(12, 2231032936402025636L).flags(2);
        entityBuilder.property("userId", 6).id(13, 385501982925936853L).flags(2);
        entityBuilder.property("maxHeart", 5).id(14, 8542802293590669933L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 2, a key and value record with option lists, a label, a group and an sn.
     */
    private static void buildEntityConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Config");
        // Property ids run 1 to 16 with no gaps, ending at sn.
        entityBuilder.id(2, 7036553783695037573L).lastPropertyId(16, 2045138275288610577L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6896170472486867694L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 3718725964482338104L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 1097035695744364509L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 8117855999476037139L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 5537538701603595372L).flags(2);
        entityBuilder.property("status", 9).id(6, 2443581461811741813L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 5912874885855440094L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 9204013115950551618L);
        // All eight properties after tenant_id use code 9, and none of them sets flags or an
        // index.
        entityBuilder.property("key", 9).id(9, 5183422598978221498L);
        entityBuilder.property("type", 9).id(10, 4904367038785032030L);
        entityBuilder.property("value", 9).id(11, 4009030646029921877L);
        entityBuilder.property("options", 9).id(12, 22863282574837140L);
        entityBuilder.property("optionValues", 9).id(13, 3523896676125611594L);
        entityBuilder.property("label", 9).id(14, 1062209884829272888L);
        entityBuilder.property("group", 9).id(15, 5720650397088088590L);
        entityBuilder.property("sn", 9).id(16, 2045138275288610577L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 3, a tree of departments linked through parentId, with naming, location,
     * logo, sort and type fields.
     */
    private static void buildEntityDept(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Dept");
        // The last pair is deptType (19), which is declared last.
        entityBuilder.id(3, 1487035651249575674L).lastPropertyId(19, 3461197941993548345L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8495025503057371867L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 1251501162863519082L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 7099097551884394052L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 6969893328270254822L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 5812477361015714895L).flags(2);
        entityBuilder.property("status", 9).id(6, 6956844949663978340L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4941896983185245601L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 2712127083813259532L);
        // parentId is the only indexed property of Dept. Flags 10 differ from the plain 2 on
        // Menu.parentId and Role.parentId by 8, the same value that VitalSign.recordTime carries
        // alone with its index. indexId 1 is the lowest of the five index ids.
        entityBuilder.property("parentId", 6).id(9, 6145835115772356418L).flags(10).indexId(1, 7000262969996335852L);
        entityBuilder.property("deptName", 9).id(10, 7599455071684357239L);
        entityBuilder.property("fullName", 9).id(11, 606152272732097084L);
        entityBuilder.property("region", 9).id(12, 2240622241205017948L);
        entityBuilder.property("location", 9).id(13, 9082683069048901959L);
        entityBuilder.property("address", 9).id(14, 7871340841068329995L);
        entityBuilder.property("logo", 9).id(15, 1278398118063676083L);
        entityBuilder.property("logoMini", 9).id(16, 9033967604347288286L);
        // sort and deptType are the code 5 properties of Dept, each with flag 2.
        entityBuilder.property("sort", 5).id(17, 4554290491922186506L).flags(2);
        entityBuilder.property("remark", 9).id(18, 1794699682763022589L);
        entityBuilder.property("deptType", 5).id(19, 3461197941993548345L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 4, a session record with login and logout times, ip, info, userId and a
     * token.
     */
    private static void buildEntityLoginRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LoginRecord");
        // Property ids 1 to 15 are all in use, and the last pair is token's.
        entityBuilder.id(4, 8728633584658648356L).lastPropertyId(15, 5720841060800156081L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2178827778247302165L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 6831809473680827210L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 2418246343932014924L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 7835400453702667330L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 8051455142504446640L).flags(2);
        entityBuilder.property("status", 9).id(6, 8090969909488569262L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 8670904887705537310L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 3556486211852624400L);
        // local is the only property in the whole model with type code 1.
        entityBuilder.property("local", 1).id(9, 1842680740144301262L).flags(2);
        // login_time and logout_time follow the shared time columns: a snake_case stored name, a
        // camelCase secondaryName and code 10.
        entityBuilder.property("login_time", 10).secondaryName("loginTime").id(10, 1893321304577785215L);
        entityBuilder.property("logout_time", 10).secondaryName("logoutTime").id(11, 8644288719757465661L);
        entityBuilder.property("ip", 9).id(12, 2321110780111123263L);
        entityBuilder.property("info", 9).id(13, 8710547763856553611L);
        entityBuilder.property("userId", 6).id(14, 7702016149844529007L).flags(2);
        // token sets flags 2048 with index id 2. VitalSign.vitalType has the same flag, and both
        // are code 9 properties. The indexed code 6 and 10 properties use flag 8 instead, with the
        // 2 bit added for the code 6 ones.
        entityBuilder.property("token", 9).id(15, 5720841060800156081L).flags(2048).indexId(2, 2857664830602275802L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 5, a tree of menu items with code, name, alias, path, source, sort and
     * several small code 5 switches.
     */
    private static void buildEntityMenu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Menu");
        // The last pair is remark (19).
        entityBuilder.id(5, 4454491043215678595L).lastPropertyId(19, 5826744524585874418L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6414113776027610977L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 237053463892202975L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 1790292681908379667L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 8893675995724312766L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 5675946688792068548L).flags(2);
        entityBuilder.property("status", 9).id(6, 9131263767213777214L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4421779494374804983L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 4777893601947684904L);
        // parentId here has flags 2 and no index, unlike Dept.parentId, so child lookups on it
        // have no index to use.
        entityBuilder.property("parentId", 6).id(9, 937917835082817724L).flags(2);
        entityBuilder.property("code", 9).id(10, 6559787128723624395L);
        entityBuilder.property("name", 9).id(11, 727976219062722588L);
        entityBuilder.property("alias", 9).id(12, 7210329128254080822L);
        entityBuilder.property("path", 9).id(13, 3236585536083016837L);
        entityBuilder.property("source", 9).id(14, 8093365969589365773L);
        entityBuilder.property("sort", 5).id(15, 1847326101929311032L).flags(2);
        // category, action and isOpen all use code 5 with flag 2. Module declares its category
        // with code 9 instead.
        entityBuilder.property("category", 5).id(16, 8694282375457144376L).flags(2);
        entityBuilder.property("action", 5).id(17, 3792682165774762499L).flags(2);
        entityBuilder.property("isOpen", 5).id(18, 8467892475784413316L).flags(2);
        entityBuilder.property("remark", 9).id(19, 5826744524585874418L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 6, a module with category, name, level, description, icon and background
     * styling, subs and sort.
     */
    private static void buildEntityModule(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Module");
        // The last pair is sort (18).
        entityBuilder.id(6, 1272053415991324045L).lastPropertyId(18, 6894694791689636486L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7401321043764418992L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 4145843248004924996L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 9171586850911590498L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 389895042171498357L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 3258218547137907425L).flags(2);
        entityBuilder.property("status", 9).id(6, 1800279208616829493L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 5275788079854588313L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 911484506398591695L);
        // Same-named properties do not share a type across entities. category is code 9 here but
        // code 5 in Menu, and level below is code 5 here but code 9 in Resource.
        entityBuilder.property("category", 9).id(9, 1872608301827502607L);
        entityBuilder.property("name", 9).id(10, 248991677354319518L);
        entityBuilder.property("level", 5).id(11, 357844192354224427L).flags(2);
        entityBuilder.property("description", 9).id(12, 355022770798208011L);
        entityBuilder.property("icon", 9).id(13, 5199093706365137400L);
        entityBuilder.property("iconColor", 9).id(14, 7141971241147389421L);
        entityBuilder.property("bgImg", 9).id(15, 1126501632759184016L);
        entityBuilder.property("bgColor", 9).id(16, 5248554401952118556L);
        // subs is held as a single code 9 property, not as a relation, since no relation is
        // declared anywhere in the model.
        entityBuilder.property("subs", 9).id(17, 9106808485634823097L);
        entityBuilder.property("sort", 5).id(18, 6894694791689636486L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 7, which pairs a module id with a resource id, plus sort and name.
     */
    private static void buildEntityModuleResource(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ModuleResource");
        // The last pair is name (12).
        entityBuilder.id(7, 8222601173532608581L).lastPropertyId(12, 8153234887844840062L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5156688677344208678L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 5823490266915033241L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 7187084249303564936L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 9027979049249738683L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 4095567947205794461L).flags(2);
        entityBuilder.property("status", 9).id(6, 4992484284619507707L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 2138841423443046835L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 709859256374137405L);
        // moduleId and resourceId are plain code 6 properties without an index, so the link to
        // Module and Resource exists only as stored ids.
        entityBuilder.property("moduleId", 6).id(9, 5196205845888875159L).flags(2);
        entityBuilder.property("resourceId", 6).id(10, 1428608239198569655L).flags(2);
        entityBuilder.property("sort", 5).id(11, 306540191597814937L).flags(2);
        entityBuilder.property("name", 9).id(12, 8153234887844840062L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 8, a resource with category, url, name, remark, md5 and level.
     */
    private static void buildEntityResource(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Resource");
        // The last pair is level (14).
        entityBuilder.id(8, 8537780857934513061L).lastPropertyId(14, 8063206637907007205L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4719648751887479612L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 4720171001575568854L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 1180982989274737401L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 7833789938730337348L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 996309678691400929L).flags(2);
        entityBuilder.property("status", 9).id(6, 5590319762932277449L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4621993107974098520L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 7952165402644076822L);
        entityBuilder.property("category", 9).id(9, 4882144215883862896L);
        entityBuilder.property("url", 9).id(10, 6781704372125952147L);
        entityBuilder.property("name", 9).id(11, 8809803068474745622L);
        entityBuilder.property("remark", 9).id(12, 7816712676857859988L);
        entityBuilder.property("md5", 9).id(13, 449930941900577811L);
        // level is code 9 here, unlike the code 5 level in Module.
        entityBuilder.property("level", 9).id(14, 8063206637907007205L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 9, a role tree with parentId, roleName, sort and roleAlias.
     */
    private static void buildEntityRole(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Role");
        // The last pair is roleAlias (12).
        entityBuilder.id(9, 6140743434562534298L).lastPropertyId(12, 4493607007379947734L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 193711163510778794L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 5199698714103322295L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 966787753683276400L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 316979936624123929L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 3266643913552779305L).flags(2);
        entityBuilder.property("status", 9).id(6, 1062413569617429544L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 3658987546634908809L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 1725397520816456181L);
        // parentId is unindexed here as well, with the same code 6 and flag 2 as Menu.parentId.
        entityBuilder.property("parentId", 6).id(9, 5347102404067809110L).flags(2);
        entityBuilder.property("roleName", 9).id(10, 6315723210086358951L);
        entityBuilder.property("sort", 5).id(11, 6994569804921565186L).flags(2);
        entityBuilder.property("roleAlias", 9).id(12, 4493607007379947734L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 10, which pairs a menu id with a role id on top of the eight shared columns.
     */
    private static void buildEntityRoleMenu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RoleMenu");
        // Ten properties with ids 1 to 10, so the last pair is roleId's.
        entityBuilder.id(10, 4214757787762914263L).lastPropertyId(10, 8225927584645721778L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5136771182847128386L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 2789782376979913787L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 3199878706928157583L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 4108000255015360016L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 4529098551499015069L).flags(2);
        entityBuilder.property("status", 9).id(6, 4303531512088848983L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 369791433800164041L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 4693610182629626144L);
        // menuId and roleId carry no index, so finding all menus of a role has no index to use.
        entityBuilder.property("menuId", 6).id(9, 544955572230430456L).flags(2);
        entityBuilder.property("roleId", 6).id(10, 8225927584645721778L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 15, a scene with display properties plus maxSlope and miles.
     */
    private static void buildEntityScene(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Scene");
        // The last pair is miles (18). code at id 16 sits between name (9) and videoPath (10) in
        // declaration order but keeps its higher id.
        entityBuilder.id(15, 6923040947700098401L).lastPropertyId(18, 8394999916569177726L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 798150323678774985L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 8014338419778404927L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 5326410122119309598L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 582065968857581746L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 8011698321622804503L).flags(2);
        entityBuilder.property("status", 9).id(6, 5909664728867662991L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4046888761084271821L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 3583558319839438973L);
        entityBuilder.property("name", 9).id(9, 6785705911996077257L);
        // code takes id 16, a later number than the ids around it. A new property here would take
        // id 19, not 16.
        entityBuilder.property("code", 9).id(16, 2460730507924647270L);
        entityBuilder.property("videoPath", 9).id(10, 5510190329566385303L);
        entityBuilder.property("music", 9).id(11, 3057691384977452720L);
        entityBuilder.property("bgImg", 9).id(12, 4470617857666386332L);
        entityBuilder.property("description", 9).id(13, 1283762213015163078L);
        entityBuilder.property("type", 9).id(14, 1243410834296687740L);
        entityBuilder.property("icon", 9).id(15, 6148620265884106152L);
        entityBuilder.property("maxSlope", 9).id(17, 2206489419405012045L);
        // miles is code 5 here, while BikeUsage declares its miles with code 9.
        entityBuilder.property("miles", 5).id(18, 8394999916569177726L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 11, a tenant with region, names, domain, logos, contact details and address.
     */
    private static void buildEntityTenant(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tenant");
        // The last pair is address (18).
        entityBuilder.id(11, 7478256920539358043L).lastPropertyId(18, 2109181980631948560L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2588133240726706961L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 2650518599687040206L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 8997468107888196569L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 9043892978647748629L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 7396822376655919608L).flags(2);
        entityBuilder.property("status", 9).id(6, 8457794519460818184L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 3031499510645746240L).flags(2);
        // Tenant carries the same shared tenant_id column as every other entity here.
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 5456724381072600901L);
        entityBuilder.property("region", 9).id(9, 4283607486730441030L);
        entityBuilder.property("location", 9).id(10, 6286249223295001062L);
        entityBuilder.property("tenantName", 9).id(11, 5616154437030752659L);
        entityBuilder.property("fullName", 9).id(12, 8099622036218567484L);
        entityBuilder.property("domain", 9).id(13, 4834834204114437854L);
        entityBuilder.property("logo", 9).id(14, 5872622227031940882L);
        entityBuilder.property("logoMini", 9).id(15, 8392278479064173406L);
        entityBuilder.property("linkman", 9).id(16, 5182871970300721279L);
        entityBuilder.property("contactNumber", 9).id(17, 3364485044264668905L);
        entityBuilder.property("address", 9).id(18, 2109181980631948560L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 12, a usage session linking several ids with a token, start and end times and
     * a duration.
     */
    private static void buildEntityUsage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Usage");
        // The last pair is userId (17).
        entityBuilder.id(12, 2929178684504556801L).lastPropertyId(17, 2885485933196443662L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6551148426186068459L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 2416520741791892715L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 3781725170722760940L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 3862800685190396636L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 267161448576771448L).flags(2);
        entityBuilder.property("status", 9).id(6, 809381780104566950L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 1886583882443832357L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 7344159876129521543L);
        // pmId, mrId, moduleId, resourceId and userId are all code 6 with flag 2 and no index.
        entityBuilder.property("pmId", 6).id(9, 6841248178675973822L).flags(2);
        entityBuilder.property("mrId", 6).id(10, 3333922464510157799L).flags(2);
        entityBuilder.property("moduleId", 6).id(11, 1237528333051729366L).flags(2);
        // token here has no index flags or indexId, unlike LoginRecord.token.
        entityBuilder.property("token", 9).id(12, 2729709372803653797L);
        entityBuilder.property("startTime", 10).id(13, 7022724599433558314L);
        entityBuilder.property("endTime", 10).id(14, 4913539778529633769L);
        entityBuilder.property("usingSeconds", 5).id(15, 7936655165590433822L).flags(2);
        entityBuilder.property("resourceId", 6).id(16, 3679933662156962245L).flags(2);
        entityBuilder.property("userId", 6).id(17, 2885485933196443662L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 13, a user account with login and profile properties and role and department
     * references.
     */
    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
        // The last pair is deptId (20).
        entityBuilder.id(13, 8631486029612890705L).lastPropertyId(20, 4207032872429699530L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2975269295520835252L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 4077708131446212825L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 3097589799353754906L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 6753776710140624910L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 455389803563199084L).flags(2);
        entityBuilder.property("status", 9).id(6, 8633371936412189589L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 4884812156246822324L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 1590820536606262302L);
        entityBuilder.property("code", 9).id(9, 3430224965376917639L);
        entityBuilder.property("account", 9).id(10, 8569266238024150355L);
        entityBuilder.property("password", 9).id(11, 1263242779674365338L);
        entityBuilder.property("nickname", 9).id(12, 7746109979643582503L);
        entityBuilder.property("realName", 9).id(13, 1272765148290039683L);
        entityBuilder.property("avatar", 9).id(14, 3823431062271100155L);
        entityBuilder.property("email", 9).id(15, 3383152312803780696L);
        entityBuilder.property("phone", 9).id(16, 7010933177525064157L);
        // birthday uses code 10, the same code as the shared time columns.
        entityBuilder.property("birthday", 10).id(17, 6514436479740608682L);
        // sex is the only code 5 property of User besides is_deleted.
        entityBuilder.property("sex", 5).id(18, 472861786931280571L).flags(2);
        // roleId and deptId use code 9, the code of account and name. RoleMenu.roleId and the id
        // property of Dept use code 6, so comparing these values against those ids crosses two
        // type codes.
        entityBuilder.property("roleId", 9).id(19, 933194012289937344L);
        entityBuilder.property("deptId", 9).id(20, 4207032872429699530L);
        entityBuilder.entityDone();
    }

    /**
     * Defines entity 14, a measured value with vitalType, val and device, tied to a user, a record
     * time and a usage id.
     */
    private static void buildEntityVitalSign(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VitalSign");
        // The last pair is usageId (14).
        entityBuilder.id(14, 5865366673785321432L).lastPropertyId(14, 7983015343072371913L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6355574583140188244L).flags(131);
        entityBuilder.property("create_time", 10).secondaryName("createTime").id(2, 2138548266764849900L);
        entityBuilder.property("update_time", 10).secondaryName("updateTime").id(3, 8821550311374138381L);
        entityBuilder.property("update_user", 6).secondaryName("updateUser").id(4, 6664731502211199422L).flags(2);
        entityBuilder.property("create_user", 6).secondaryName("createUser").id(5, 791534013301872849L).flags(2);
        entityBuilder.property("status", 9).id(6, 214943958971655158L);
        entityBuilder.property("is_deleted", 5).secondaryName("isDeleted").id(7, 8369394536848023455L).flags(2);
        entityBuilder.property("tenant_id", 9).secondaryName("tenantId").id(8, 333201612509104158L);
        // vitalType holds index id 3 with flags 2048, the same flag as LoginRecord.token.
        entityBuilder.property("vitalType", 9).id(9, 6986041250968999014L).flags(2048).indexId(3, 8322650655123232983L);
        entityBuilder.property("val", 9).id(10, 2877632746097558488L);
        entityBuilder.property("device", 9).id(11, 5528962474697215129L);
        // userId holds index id 4 with flags 10, the same combination as Dept.parentId.
        entityBuilder.property("userId", 6).id(12, 5946013238973198870L).flags(10).indexId(4, 5960238272853271001L);
        // recordTime holds index id 5, the pair getModel passes to lastIndexId. It is the only
        // code 10 property with an index and carries flag 8 alone.
        entityBuilder.property("recordTime", 10).id(13, 261658020300993689L).flags(8).indexId(5, 54743545727547790L);
        // usageId has flag 2 and no index, so finding the values for one usage has no index to
        // use.
        entityBuilder.property("usageId", 6).id(14, 7983015343072371913L).flags(2);
        entityBuilder.entityDone();
    }
}
