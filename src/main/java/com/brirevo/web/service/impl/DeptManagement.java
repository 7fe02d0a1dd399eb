/*
 * Resolves the school, grade and class names in an imported user row to a class department id,
 * creating any departments that are missing. Each level's id becomes the parent of the next level,
 * and schools start from parent 0. Each level has its own name:parent cache, so repeated rows
 * within one instance skip the database.
 */
package com.brirevo.web.service.impl;

import com.common.component.ServiceUtil;
import com.common.utils.Func;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.vo.UserExcel;

import java.util.HashMap;
import java.util.Map;

public class DeptManagement {

    private final IDeptService deptService = ServiceUtil.getService(IDeptService.class);
    private final Map<String, Long> schoolMap = new HashMap<>();
    private final Map<String, Long> gradeMap = new HashMap<>();
    private final Map<String, Long> classMap = new HashMap<>();

    public Long processUserExcel(UserExcel userExcel) {
        Long schoolDeptId = getOrCreateDept(userExcel.getSchoolName(), 0L, schoolMap);
        Long gradeDeptId = getOrCreateDept(userExcel.getGradleName(), schoolDeptId, gradeMap);
        Long classDeptId = getOrCreateDept(userExcel.getDeptName(), gradeDeptId, classMap);
        userExcel.setDeptId(String.valueOf(classDeptId));
        return classDeptId;
    }

    private Long getOrCreateDept(String name, Long parentId, Map<String, Long> map) {
        String key = generateKey(name, parentId);
        if (!map.containsKey(key)) {
            Long deptId = insertDeptToDatabase(name, parentId);
            map.put(key, deptId);
            return deptId;
        }
        return map.get(key);
    }

    private String generateKey(String name, Long parentId) {
        return name + ":" + parentId.toString();
    }

    private Long insertDeptToDatabase(String name, Long parentId) {
        // An empty name returns 0 without saving anything. For example, a row with school A and an
        // empty grade puts its class directly under parent 0. A row with an empty class gets
        // deptId "0".
        if (Func.isEmpty(name)){ return 0L;}
        Dept dept = new Dept();
        dept.setDeptName(name);
        dept.setParentId(parentId);
        // 校验
        Dept one = deptService.getOne(dept);
        if (one != null) {
            return one.getId();
        }
        // 新增
        deptService.saveOrUpdate(dept);
        return dept.getId();
    }
}
