/*
 * Exposes the data services registered in ServiceUtil.map as generic tables addressed by class
 * name. dbList() scans the map for values that are IRootService and returns their keys' class
 * names; every other method passes a dbName to service(), which finds the matching entry and
 * delegates getAll, page, delete or clearAll to it. An unknown name raises ClassNotFoundException,
 * which propagates to the caller.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.base.service.IRootService;
import com.db.base.wrapper.ObjectWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;
import java.util.stream.Collectors;

/**
 * <p>
 * 数据库操作
 * </p>
 **/
@SuppressWarnings("rawtypes")
public class DbController extends RootController {

    public Result<List<String>> dbList() throws ClassNotFoundException {
        // Keys are cast to Class, so an entry whose key is not a Class would throw
        // ClassCastException; order follows the map's own iteration order.
        return Result.data(ServiceUtil.map.entrySet().stream().filter(e -> e.getValue() instanceof IRootService)
                .map(e -> ((Class<?>) e.getKey()).getName()).collect(Collectors.toList()));
    }

    /** Only a registered data service's name selects a table; any other name is not found. */
    private static IRootService service(String dbName) throws ClassNotFoundException {
        // Matching uses the key's fully qualified name, e.g. a key of class a.b.C matches only
        // dbName "a.b.C"; the first match wins.
        return (IRootService) ServiceUtil.map.entrySet().stream().filter(e -> e.getValue() instanceof IRootService
                && ((Class<?>) e.getKey()).getName().equals(dbName)).findFirst()
                .orElseThrow(() -> new ClassNotFoundException(dbName)).getValue();
    }

    public Result<List<Object>> list(String dbName) throws ClassNotFoundException {
        return Result.data(
                (List<Object>) service(dbName).getAll()
        );
    }

    @SuppressWarnings("rawtypes")
    public Result<IPage<Object>> page(String dbName, Integer pageNum, Integer pageSize, String condition) throws ClassNotFoundException {
        IRootService service = service(dbName);
        // The condition string and paging numbers pass straight into Query, which interprets them.
        Query query = new Query(condition, pageNum, pageSize);
        return Result.data(
                ObjectWrapper.build((Class<Object>) service.getEClass()).pageVO(service.page(query))
        );
    }

    public Result<Object> remove(String dbName, String id) throws ClassNotFoundException {
        // The id is handed to the service as the raw string; success is reported as status true
        // whenever delete returns without throwing.
        service(dbName).delete(id);
        return Result.status(true);
    }

    public Result<Object> clearAll(String dbName) throws ClassNotFoundException {
        service(dbName).clearAll();
        return Result.status(true);
    }
}
