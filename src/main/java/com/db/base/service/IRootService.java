/*
 * Gives every entity service default ObjectBox data access for the class passed to setEClass,
 * while implementations hold that class, an id-keyed cache, a data-center id and property lookup.
 * Writes pass through addBaseData, which fills audit fields, tenant, deletion flag, status and id,
 * then put the objects and update or clear the cache. Reads either go to the box directly or build
 * a QueryBuilder from an example entity: its non-null fields become conditions, LogicDelete fields
 * are held at zero and FuzzySearch string fields are OR-ed for a search term. Logical deletion
 * sets isDeleted to 1, while the plain delete methods remove objects outright.
 */
package com.db.base.service;

import com.common.annotation.Searchable;
import com.common.base.page.IPage;
import com.common.base.page.Page;
import com.common.cache.CacheUtil;
import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.consts.ConStr;
import com.common.consts.SearchType;
import com.common.exceptions.ServerRuntimeException;
import com.common.inter.IIndexKey;
import com.common.inter.SFunction;
import com.common.uitls.FileUtils;
import com.common.utils.BeanUtils;
import com.common.utils.ColumnUtil;
import com.common.utils.Func;
import com.db.annotation.FuzzySearch;
import com.db.annotation.LogicDelete;
import com.db.base.entity.BaseData;
import com.db.modules.system.ObjectBox;
import com.db.util.LoginUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

public interface IRootService<E extends BaseData> {

    String TAG = "IRootService";

    /**
     * 根据class找对应的service
     *
     * @param clazz
     * @param <T>
     * @param <S>
     * @return
     */
    default <T extends BaseData, S extends IRootService<T>> S getService(Class<S> clazz) {
        // The caller's class decides the service type, and nothing checks it against the entity
        // type.
        return ServiceUtil.getService(clazz);
    }

    /**
     * Read by box(), saveOrUpdateJson and the logic-delete filter for a null entity, so it must be
     * set before any data access.
     */
    Class<E> getEClass();

    void setEClass(Class<E> clazz);

    /**
     * Handed to Func.getSnowflake as its second argument when addBaseData makes an id for an
     * entity that is not an IIndexKey.
     */
    int getDataCenterId();

    void setDataCenterId(int centerId);

    /**
     * 先取缓存, 缓存没有再从数据库取并放入缓存
     *
     * @param id
     * @return
     */
    default E getCacheById(Long id) {
        if (id == null) {
            return null;
        }
        CacheUtil<E, Long> eLongCacheUtil = getEntityCache();
        E e = eLongCacheUtil.getValue(id);
        // A cache miss loads through getById, so an absent or logically deleted row yields null
        // and is not cached; such ids reach the box again on every call.
        if (e == null) {
            e = getById(id);
            if (e == null) {
                return null;
            }
            eLongCacheUtil.updateValue(id, e);
        }
        return e;
    }

    /**
     * Keyed by id; getCacheById and saveOrUpdate fill single entries, while saveOrUpdateBatch,
     * clearAll and the delete methods taking an entity or an id string clear it whole.
     */
    CacheUtil<E, Long> getEntityCache();


    default Map<Long, E> getMap(List<Long> longs) {
        // Collectors.toMap throws IllegalStateException if the loaded list holds the same id
        // twice, so pass distinct ids.
        return getList(longs).stream().collect(Collectors.toMap(BaseData::getId, Function.identity()));
    }

    default List<E> getList(List<Long> longs) {
        // Reads the box directly, skipping both the cache and the isDeleted filter, so logically
        // deleted objects come back as well.
        return box().get(longs);
    }

    default void clearAll() {
        getEntityCache().clear();
        // Physically removes every stored object of this class rather than setting isDeleted.
        box().removeAll();
    }

    /**
     * Interface fields are static, so this one ThreadLocal is shared by all services; each thread
     * holds at most one transaction, and a second beginTx on the same thread replaces the stored
     * one without closing it.
     */
    ThreadLocal<Transaction> txs = new ThreadLocal<>();

    default void beginTx() {
        Box<E> box = box();
        // The transaction is kept per thread, not per service, so endTx called on another service
        // from the same thread finds it too.
        Transaction beginTx = box.getStore().beginTx();
        txs.set(beginTx);
    }

    /**
     * 在事务中运行
     *
     * @param back
     */
    default void doTransaction(TransactionBack back) {
        // The exception is caught inside the runnable and rethrown, wrapped in
        // ServerRuntimeException, so runInTx aborts the transaction and throws it on.
        AtomicReference<Exception> exception = new AtomicReference<>();
        // Counted down in the finally block, so it reaches zero whether back returns or throws.
        CountDownLatch latch = new CountDownLatch(1);
        box().getStore().runInTx(() -> {
            try {
                back.run();
            } catch (Exception e) {
                exception.set(e);
                throw new ServerRuntimeException(e);
            } finally {
                latch.countDown();
            }
        });
        try {
            // runInTx executes the block on this thread before it returns, so the latch is already
            // zero here and await does not block.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (exception.get() != null) {
            throw new ServerRuntimeException(exception.get());
        }
    }


    default void endTx() {
        ThreadLocal<Transaction> txs = IRootService.txs;
        Transaction transaction = txs.get();
        // No transaction was begun on this thread, or it was already ended, so there is nothing to
        // do.
        if (transaction == null) {
            return;
        }
        Box<E> box = box();
        BoxStore store = box.getStore();
        // Commit first, then unregister from the store, then clear the ThreadLocal, so a later
        // endTx on this thread returns at once instead of reaching a closed transaction.
        transaction.commitAndClose();
        store.unregisterTransaction(transaction);
        txs.remove();
    }

    default Box<E> box() {
        // Every read and write in this interface goes through this box, looked up on each call
        // from the shared store by the class from getEClass.
        return ObjectBox.get().boxFor(getEClass());
    }

    Property<E> getProperty(String name);

    /**
     * Scans the entity's properties for an exact name match and throws ServerRuntimeException
     * naming the class when none fits, whereas RootServiceImpl's instance lookup returns null.
     */
    static <T extends BaseData> Property<T> getProperty(Class<T> clazz, String name) {
        Box<T> box = ObjectBox.get().boxFor(clazz);
        for (Property<T> p : box.getEntityInfo().getAllProperties()) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        throw new ServerRuntimeException(clazz.getSimpleName() + "没有找到：" + name);
    }

    default boolean saveOrUpdate(E entity) {
        // addBaseData runs first so the id is set before the cache lookup; the earlier value,
        // found only if not logically deleted, goes to Func.prepareForUpdate with the new entity,
        // and its result is what gets stored and cached.
        addBaseData(entity);
        E ov = getCacheById(entity.getId());
        entity = Func.prepareForUpdate(ov, entity);
        long put = box().put(entity);
        getEntityCache().updateValue(entity.getId(), entity);
        return put != -1;
    }

    default void addBaseData(E entity) {
        // Creation time, creator, tenant, deletion flag and status are filled only when null;
        // updateTime is always reset and updateUser whenever a user is logged in, so repeated
        // saves keep the first creation data.
        Long userId = LoginUtil.getUserId();
        if (entity.getCreateTime() == null) {
            entity.setCreateTime(new Date());
        }
        if (entity.getCreateUser() == null && userId != null) {
            entity.setCreateUser(userId);
        }
        if (userId != null)
            entity.setUpdateUser(userId);
        if (entity.getTenantId() == null) {
            entity.setTenantId(AppConfig.getInstance().getTenantIdStr());
        }
        if (entity.getIsDeleted() == null) {
            entity.setIsDeleted(0);
        }
        if (entity.getStatus() == null) {
            entity.setStatus("1");
        }
        entity.setUpdateTime(new Date());
        // A new id comes from IIndexKey.getLongIndexKey when the entity implements it, otherwise
        // from Func.getSnowflake(1, getDataCenterId()); an id already set is kept.
        if (entity.getId() == null) {
            if (entity instanceof IIndexKey) {
                entity.setId(((IIndexKey) entity).getLongIndexKey());
            } else {
                entity.setId(Func.getSnowflake(1, getDataCenterId()));
            }
        }
    }

    default void saveOrUpdateBatch(List<E> entityList) {
        this.saveOrUpdateBatch(entityList, true);
    }

    default void saveOrUpdateBatch(List<E> entityList, boolean init) {
        // A null or empty list does nothing.
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        // collect is a terminal step, so peek runs addBaseData on every element; with init false
        // the entities are stored exactly as given, ids included.
        if (init)
            entityList = entityList.stream().peek(this::addBaseData).collect(Collectors.toList());
        // Unlike saveOrUpdate, no earlier values are read; the whole cache is dropped and the list
        // is written in one batch, its size being the batch size.
        getEntityCache().clear();
        box().putBatched(entityList, entityList.size());
    }

    default E getById(long id) {
        E e = box().get(id);
        // Only isDeleted equal to 1 hides a row here, while getAll keeps isDeleted equal to 0
        // alone; the result is not cached.
        if (e == null || e.getIsDeleted() == 1) {
            return null;
        }
        return e;
    }


    default E getByIdIncludeRemoved(long id) {
        // The id is evicted from the cache and the box is read directly, so the caller gets the
        // stored state whether deleted or not.
        getEntityCache().remove(id);
        return box().get(id);
    }

    default List<E> getAll() {
        // Rows with a null isDeleted are dropped along with deleted ones: of rows holding null, 0
        // and 1, only the 0 row stays.
        return box().getAll().stream().filter(e -> e.getIsDeleted() != null && e.getIsDeleted() == 0).collect(Collectors.toList());
    }

    default Map<Long, E> getAllMap() {
        return getAll().stream().collect(Collectors.toMap(BaseData::getId, Function.identity()));
    }

    default List<E> getAllIncludeRemoved() {
        return box().getAll();
    }

    default List<E> getList(E entity, String searchName) {
        return getList(entity, searchName, true);
    }

    default List<E> getList(E entity, String searchName, boolean logicDelete) {
        Query<E> query = getQuery(entity, searchName, logicDelete);
        // The query is closed once its results are read, since each built Query holds native
        // resources.
        List<E> ret = query.find();
        query.close();
        return ret;
    }

    /**
     * 获取一个实例, 不存在则返回null
     *
     * @param entity
     * @param ascField 排序字段
     * @param asc      是否升序
     * @return
     */
    default E getOne(E entity, String ascField, boolean asc) {
        // No search term and no sort strings, so only the entity's non-null fields and the
        // logic-delete filter restrict the result.
        QueryBuilder<E> builder = getQueryBuilder(entity, null, true, null, null);
        if (ascField != null) {
            Property<E> property = getProperty(ascField);
            // When getProperty gives null for the name, no ordering is applied.
            if (property != null) {
                if (asc) {
                    builder.order(property);
                } else {
                    builder.orderDesc(property);
                }
            }
        }
        Query<E> query = builder.build();
        // findFirst gives null when nothing matches.
        E ret = query.findFirst();
        query.close();
        return ret;
    }

    default E getOne(E entity) {
        return getOne(entity, null, false);
    }

    default List<E> getListIncludeRemoved(E entity, String searchName) {
        // logicDelete false drops only the LogicDelete filters; the entity's non-null fields,
        // isDeleted included, still filter.
        Query<E> query = getQuery(entity, searchName, false);
        List<E> ret = query.find();
        query.close();
        return ret;
    }

    default List<E> getList(E entity) {
        return getList(entity, null);
    }

    default List<E> getList(long[] ids) {
        // Null or empty ids give a new empty list without touching the box.
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        return box().get(ids);
    }


    default void delete(E entity) {
        // With logicDelete false, logically deleted matches are physically removed too; with a
        // null entity the query has no conditions, so every object of the class is removed.
        getEntityCache().clear();
        Query<E> query = getQuery(entity, null, false);
        query.remove();
        query.close();
    }

    default void delete(Query<E> query) {
        // The query passed in is closed here, so the caller must not use it afterwards.
        query.remove();
        query.close();

    }

    default void deleteLogic(String ids) {
        // Each object loaded for the id string gets isDeleted 1 and is saved through
        // saveOrUpdateBatch, which also refreshes update time and user and clears the cache.
        List<E> entityList = box().get(Func.toLongList(ids));
        saveOrUpdateBatch(entityList.stream().map(m -> {
            m.setIsDeleted(1);
            return m;
        }).collect(Collectors.toList()));
    }

    default void deleteLogic(E entity) {
        // getQuery applies the logic-delete filter, so only rows not yet deleted are matched and
        // marked.
        List<E> entityList = getQuery(entity).find();
        saveOrUpdateBatch(entityList.stream().map(m -> {
            m.setIsDeleted(1);
            return m;
        }).collect(Collectors.toList()));
    }

    default void delete(String ids) {
        getEntityCache().clear();
        // Physical removal by id, unlike deleteLogic(String), which keeps the rows.
        box().removeByIds(Func.toLongList(ids));
    }

    default IPage<E> page(E entity, com.common.base.page.Query param) {
        // Search term and sort strings come from param, while the example entity supplies the
        // field conditions.
        QueryBuilder<E> builder = getQueryBuilder(entity,
                Func.safeGet(param, com.common.base.page.Query::getSearchName),
                true,
                Func.safeGet(param, com.common.base.page.Query::getAscs),
                Func.safeGet(param, com.common.base.page.Query::getDescs));
        Query<E> query = builder.build();
        return this.page(query, param);
    }

    default IPage<E> page(com.common.base.page.Query param) {
        // With a null entity, buildQueryByEntity adds only the service class's LogicDelete
        // filters; the search term from param is ignored, since fuzzy search needs an entity.
        QueryBuilder<E> builder = getQueryBuilder(null,
                Func.safeGet(param, com.common.base.page.Query::getSearchName),
                true,
                Func.safeGet(param, com.common.base.page.Query::getAscs),
                Func.safeGet(param, com.common.base.page.Query::getDescs));
        Query<E> query = builder.build();
        return this.page(query, param);
    }

    /**
     * 只构建分页, 不构建查询条件
     *
     * @param query
     * @param param
     * @return
     */
    default IPage<E> page(Query<E> query, com.common.base.page.Query param) {
        // The total is counted on the full query before one page is fetched, so the page carries
        // the overall count.
        long count = query.count();
        // Current page and size are read from param, with 1 and 50 given as defaults.
        Page<E> page = new Page<>(Func.safeGet(param, com.common.base.page.Query::getCurrent, 1),
                Func.safeGet(param, com.common.base.page.Query::getSize, 50), count);
        // Pages start at 1: current 3 with size 50 skips 100 rows and returns up to 50.
        List<E> eList = query.find((page.getCurrent() - 1) * page.getSize(), page.getSize());
        page.setRecords(eList);
        query.close();
        return page;
    }

    default QueryBuilder<E> getQueryBuilder(E entity, String searchName, boolean logicDelete, String asc, String desc) {
        QueryBuilder<E> query = box().query();
        buildQueryByEntity(query, entity, searchName, logicDelete);
        if (Func.isNotEmpty(asc)) {
            // Each sort name is applied once, since the set drops repeats.
            Set<String> ascSet = new HashSet<>(Func.toList(asc));
            for (String s : ascSet) {
                query.order(getProperty(s));
            }
        }
        if (Func.isNotEmpty(desc)) {
            Set<String> descSet = new HashSet<>(Func.toList(desc));
            for (String s : descSet) {
                query.orderDesc(getProperty(s));
            }
        }
        return query;
    }

    default QueryBuilder<E> getQueryBuilder(E entity, boolean logicDelete) {
        return getQueryBuilder(entity, null, logicDelete, null, null);
    }

    default QueryBuilder<E> getEmptyQueryBuilder() {
        // No conditions at all, not even the logic-delete filter.
        return box().query();
    }

    default QueryBuilder<E> getQueryBuilder(E entity, String searchName) {
        return getQueryBuilder(entity, searchName, true, null, null);
    }

    default void buildQueryByEntity(QueryBuilder<E> query, E entity, String searchName, boolean logicDelete) {
        // A null entity adds no field filters and no fuzzy search; the logic-delete filter then
        // comes from the service's own entity class.
        if (entity == null && logicDelete) {
            ColumnUtil.getFieldsByAnn(getEClass(), LogicDelete.class).forEach(field -> query.equal(getProperty(field.getName()), 0L));
        }
        if (entity != null) {
            Class<?> entityClass = entity.getClass();
            // 先按字段值筛选
            List<Field> fields = ColumnUtil.getFields(entityClass);
            fields.forEach(field -> {
                // Fields are made accessible so private values can be read, and the earlier flag
                // is restored once the field is handled.
                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                Searchable searchable = field.getAnnotation(Searchable.class);
                // @Searchable(false) keeps a field out of filtering whatever its value.
                if (searchable != null && !searchable.value()) {
                    return;
                }
                try {
                    Object o = field.get(entity);
                    // Only non-null values filter, so an all-null example entity matches every row
                    // the logic-delete filter lets through; a field without @Searchable is matched
                    // with EQUAL.
                    if (o != null) {
                        if (searchable == null) {
                            buildQuery(query, field, o, SearchType.EQUAL);
                        } else {
                            buildQuery(query, field, o, searchable.type());
                        }
                    }
                } catch (Exception e) {
                    // A field that cannot be read or turned into a condition is skipped after its
                    // stack trace is printed.
                    e.printStackTrace();
                }
                field.setAccessible(accessible);
            });
            if (logicDelete) {
                // 逻辑删除, 字符串字段比 "0", 数值字段比 0
                List<Field> fieldsByAnn = ColumnUtil.getFieldsByAnn(entityClass, LogicDelete.class);
                fieldsByAnn.forEach(field -> {
                    LogicDelete annotation = field.getAnnotation(LogicDelete.class);
                    if (annotation != null && annotation.value()) {
                        // A String field must hold "0" and a numeric field 0.
                        if (field.getType().equals(String.class)) {
                            query.equal(getProperty(field.getName()), "0", QueryBuilder.StringOrder.CASE_SENSITIVE);
                        } else {
                            query.equal(getProperty(field.getName()), 0L);
                        }
                    }
                });
            }
            // 再用模糊搜索
            QueryCondition condition = null;
            // Each String field marked @FuzzySearch(true) adds a contains test; the tests are
            // OR-ed, then AND-ed with the rest: with name and code marked and the term ab, a row
            // needs ab in name or in code.
            if (Func.isNotEmpty(searchName)) {
                List<Field> fieldList = ColumnUtil.getFieldsByAnn(entityClass, FuzzySearch.class);
                for (Field field : fieldList) {
                    FuzzySearch annotation = field.getAnnotation(FuzzySearch.class);
                    if (annotation != null && annotation.value()) {
                        if (field.getType().equals(String.class)) {
                            QueryCondition queryCondition = getProperty(field.getName()).contains(searchName);
                            if (condition == null) {
                                condition = queryCondition;
                            } else {
                                condition = condition.or(queryCondition);
                            }
                        }
                    }
                }
            }
            if (condition != null) {
                query.apply(condition);
            }
        }
    }

    default Query<E> getQuery(E entity) {
        return getQuery(entity, "", true);
    }

    default Query<E> getQuery(E entity, String searchName, boolean logicDelete) {
        return getQueryBuilder(entity, searchName, logicDelete, null, null).build();
    }

    default void buildQuery(QueryBuilder<E> builder, Field field, Object value, SearchType searchType) {
        Property<E> userNameProperty = getProperty(field.getName());
        // A field with no matching entity property adds no condition.
        if (userNameProperty == null) {
            return;
        }
        // Integer and Long values are compared as long after parsing their text, and Date values
        // directly; a type a branch does not handle adds no condition.
        switch (searchType) {
            case LESS_OR_EQUAL:
                if (field.getType().equals(Long.class) || field.getType().equals(Integer.class)) {
                    builder.lessOrEqual(userNameProperty, Long.parseLong(value.toString()));
                } else if (field.getType().equals(Date.class)) {
                    // For dates, less-or-equal is a between from the epoch to the value, with both
                    // ends included.
                    builder.between(userNameProperty, new Date(0), (Date) value);
                }
                return;
            case LESS:
                if (field.getType().equals(Long.class) || field.getType().equals(Integer.class)) {
                    builder.less(userNameProperty, Long.parseLong(value.toString()));
                } else if (field.getType().equals(Date.class)) {
                    builder.less(userNameProperty, (Date) value);
                }
                return;
            case GREATER_OR_EQUAL:
                if (field.getType().equals(Long.class) || field.getType().equals(Integer.class)) {
                    builder.greaterOrEqual(userNameProperty, Long.parseLong(value.toString()));
                } else if (field.getType().equals(Date.class)) {
                    builder.greaterOrEqual(userNameProperty, (Date) value);
                }
                break;
            case GREATER:
                if (field.getType().equals(Long.class) || field.getType().equals(Integer.class)) {
                    builder.greater(userNameProperty, Long.parseLong(value.toString()));
                } else if (field.getType().equals(Date.class)) {
                    builder.greater(userNameProperty, (Date) value);
                }
                break;
            case CONTAIN:
                // Only non-empty String values give a case-sensitive contains test.
                if (Func.isNotEmpty(value)) {

                    if (field.getType().equals(String.class)) {
                        builder.contains(userNameProperty, value.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                    }
                }
                break;
            case EQUAL:
                // Strings must match exactly, case included; Long and Integer compare numerically,
                // and any other type, Date included, adds nothing.
                if (field.getType().equals(String.class)) {
                    builder.equal(userNameProperty, value.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                } else if (field.getType().equals(Long.class) || field.getType().equals(Integer.class)) {
                    builder.equal(userNameProperty, Long.parseLong(value.toString()));
                }
                break;
            default:
                break;
        }
    }

    default List<E> getByIds(List<Long> ids) {
        // Like getList(List), this skips both the cache and the deletion filter.
        return box().get(ids);
    }

    default void saveOrUpdateJson(String resource) {
        // The asset text named by resource is copied into a list of the service's class and saved
        // with base data filled.
        List<E> es = BeanUtils.copyList(FileUtils.getAssetsString(resource), getEClass());
        saveOrUpdateBatch(es);
    }

    /**
     * 根据id查先成name, 多值逗号分隔
     *
     * @param ids      用逗号分隔
     * @param function
     * @return
     */
    default String getNamesByIds(String ids, SFunction<E, String> function) {
        // A null or empty id string yields an empty string.
        if (Func.isEmpty(ids)) {
            return "";
        }
        return getNamesByIds(Func.toLongList(ids), function);
    }

    /**
     * 根据id查先成name, 多值逗号分隔
     *
     * @param ids
     * @param function
     * @return
     */
    default String getNamesByIds(List<Long> ids, SFunction<E, String> function) {
        if (Func.isEmpty(ids)) {
            return "";
        }
        return ids.stream().map(m -> {
            // Each id goes through getById, so missing and logically deleted ids and null names
            // are left out: ids 1, 2, 3 with 2 deleted and names A and C give A and C joined by
            // ConStr.COMMA, in id order.
            E e = getById(m);
            if (e != null) {
                return function.apply(e);
            }
            return null;
        }).filter(f -> Objects.nonNull(f)).collect(Collectors.joining(ConStr.COMMA));
    }

    /**
     * run() declares no checked exceptions, and doTransaction catches whatever runtime exception
     * it throws.
     */
    public interface TransactionBack {

        void run();

    }

}
