/*
 * User record that a spreadsheet can import or export, since it extends BaseExcelData. Account and
 * realName fill columns 1 and 2. Account, password and phone carry validation rules, and account,
 * realName and phone are marked for fuzzy search. roleId and deptId are kept as Strings.
 */
package com.db.modules.system.entity;

import com.common.consts.Valid;
import com.db.annotation.FuzzySearch;
import com.db.annotation.ValidRule;
import com.db.base.entity.BaseExcelData;
import com.renrator.excel.annotation.ExcelProperty;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class User extends BaseExcelData {

    String code;
    @FuzzySearch
    @ExcelProperty(value = "账号", order = 1)
    @ValidRule(name = "账号", request = {Valid.Request.ADD, Valid.Request.ADD, Valid.Request.UPDATE},
            rule = {Valid.Rule.NONULL, Valid.Rule.ACCOUNT, Valid.Rule.ACCOUNT})
    String account;
    /**
     * By position, ADD checks NONULL, PWD and PWD_LENGTH, while UPDATE checks only PWD and
     * PWD_LENGTH, so it does not require a password.
     */
    @ValidRule(name = "密码", request = {Valid.Request.ADD, Valid.Request.ADD, Valid.Request.ADD, Valid.Request.UPDATE, Valid.Request.UPDATE},
            rule = {Valid.Rule.NONULL, Valid.Rule.PWD, Valid.Rule.PWD_LENGTH, Valid.Rule.PWD, Valid.Rule.PWD_LENGTH})
    String password;
    String nickname;
    @FuzzySearch
    @ExcelProperty(value = "姓名", order = 2)
    String realName;
    String avatar;
    String email;
    @FuzzySearch
    @ValidRule(name = "手机号", request = {Valid.Request.ADD, Valid.Request.UPDATE}, rule = {Valid.Rule.PHONE, Valid.Rule.PHONE})
    String phone;
    Date birthday;
    Integer sex;
    String roleId;
    String deptId;

    /**
     * Replaces the base class's entity name with a fixed Chinese label for users.
     */
    @Override
    public String getEntityName() {
        return "用户";
    }
}
