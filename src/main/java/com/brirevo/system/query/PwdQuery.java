/*
 * Password change request body, whose fields are checked by rules on update.
 */
package com.brirevo.system.query;

import com.common.consts.Valid;
import com.db.annotation.ValidRule;

import lombok.Getter;
import lombok.Setter;

/**
 * 修改密码
 */
@Getter
@Setter
public class PwdQuery {
    @ValidRule(name = "原密码", request = {Valid.Request.UPDATE}, rule = {Valid.Rule.NONULL})
    private String password;
    /**
     * request and rule are arrays of the same length, one request entry per rule: not null,
     * password format, password length.
     */
    @ValidRule(name = "新密码", request = {Valid.Request.UPDATE, Valid.Request.UPDATE, Valid.Request.UPDATE},
            rule = {Valid.Rule.NONULL, Valid.Rule.PWD, Valid.Rule.PWD_LENGTH})
    private String newPassword;
    /**
     * Only checked for null here, because no rule compares it with newPassword.
     */
    @ValidRule(name = "确认密码", request = {Valid.Request.UPDATE}, rule = {Valid.Rule.NONULL})
    private String newConfirmPassword;
}
