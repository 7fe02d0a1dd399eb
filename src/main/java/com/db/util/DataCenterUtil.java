/*
 * Prepares the data layer. initDataCenterUtil walks every registered service and, for those
 * directly extending RootServiceImpl, sets the entity class taken from the generic parameter, plus
 * a data-center id when the DataCenter annotation is present. iniSystemData seeds the system
 * tables from bundled JSON files, adds extra tables chosen by the configured asset type, and then
 * sets the is_init flag so that later checked runs return early.
 */
package com.db.util;

import com.common.component.ServiceUtil;
import com.common.config.AssetConfig;
import com.common.config.SystemConfig;
import com.db.annotation.DataCenter;
import com.db.base.service.RootServiceImpl;
import com.db.modules.bike.service.ISceneService;
import com.db.modules.relax.service.IModuleResourceService;
import com.db.modules.relax.service.IModuleService;
import com.db.modules.relax.service.IResourceService;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.service.IMenuService;
import com.db.modules.system.service.IRoleMenuService;
import com.db.modules.system.service.IRoleService;
import com.db.modules.system.service.IUserService;

import java.util.Objects;

public class DataCenterUtil {

    /**
     * 修改Service对应的实体类
     */
    public static void initDataCenterUtil() {
        ServiceUtil.map.forEach((key, value) -> {
            // Only direct subclasses match: a service two levels below RootServiceImpl fails this
            // superclass check and is left unconfigured.
            if (Objects.equals(value.getClass().getSuperclass(), RootServiceImpl.class)) {
                Class type = ServiceUtil.getParamClass(value.getClass());
                if (type == null) {
                    // Throwing here ends the whole forEach, so services visited later are not
                    // configured.
                    throw new RuntimeException(value.getClass().getSimpleName() + "没有设置实体类型：");
                }
                RootServiceImpl sv = (RootServiceImpl) value;
                sv.setEClass(type);
                // Without the annotation the service keeps whatever data-center id it already had.
                DataCenter old = value.getClass().getAnnotation(DataCenter.class);
                if (old != null) {
                    sv.setDataCenterId(old.value());
                }
            }
        });
    }

    /**
     * 加载系统初始数据
     *
     * @param check 是否检查初始化标志
     */
    public static void iniSystemData(boolean check) {
        // With check false the seeding runs even if the system is already marked as initialised.
        if (check) {
            boolean init = SystemConfig.isInit();
            if (init) {
                return;
            }
        }
        /**初始化系统表数据*/
        IMenuService menuService = ServiceUtil.getService(IMenuService.class);
        IRoleService roleService = ServiceUtil.getService(IRoleService.class);
        IRoleMenuService roleMenuService = ServiceUtil.getService(IRoleMenuService.class);
        IUserService userService = ServiceUtil.getService(IUserService.class);
        IDeptService deptService = ServiceUtil.getService(IDeptService.class);

        // Core tables are seeded in every mode; the asset type below only adds extra tables.
        userService.saveOrUpdateJson("json/user.json");
        menuService.saveOrUpdateJson("json/menu.json");
        roleMenuService.saveOrUpdateJson("json/roleMenu.json");
        roleService.saveOrUpdateJson("json/role.json");
        deptService.saveOrUpdateJson("json/dept.json");


        // Types other than relax and bike seed only the core system tables.
        if ("relax".equals(AssetConfig.getInstance().getType())) {
            IModuleService moduleService = ServiceUtil.getService(IModuleService.class);
            IModuleResourceService moduleResourceService = ServiceUtil.getService(IModuleResourceService.class);
            IResourceService resourceService = ServiceUtil.getService(IResourceService.class);

            moduleService.saveOrUpdateJson("relax/module.json");
            resourceService.saveOrUpdateJson("relax/resource.json");
            moduleResourceService.saveOrUpdateJson("relax/moduleResource.json");
        } else if ("bike".equals(AssetConfig.getInstance().getType())) {
            ISceneService sceneService = ServiceUtil.getService(ISceneService.class);

            sceneService.saveOrUpdateJson("bike/scene.json");
        }
        /*更新配置为已经初始化*/
        SystemConfig.updateConfig("is_init", 1);
    }
}
