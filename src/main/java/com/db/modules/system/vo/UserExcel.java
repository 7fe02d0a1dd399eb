/*
 * One spreadsheet row for users. It adds schoolName, gradleName, deptName and roleName as columns
 * 3 to 6, after account and realName in columns 1 and 2. authority has no column and is not
 * exported.
 */
package com.db.modules.system.vo;

import com.db.modules.system.entity.User;
import com.renrator.excel.annotation.ExcelProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户导入导出的一行: 学校, 年级, 班级各一列
 */
@Getter
@Setter
public class UserExcel extends User {
    @ExcelProperty(value = "学校", order = 3)
    private String schoolName;
    @ExcelProperty(value = "年级", order = 4)
    private String gradleName;
    @ExcelProperty(value = "班级", order = 5)
    private String deptName;
    @ExcelProperty(value = "角色", order = 6)
    private String roleName;
    private String authority;
}
