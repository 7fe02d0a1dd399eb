/*
 * Registration request body. Annotated fields are checked on add, and the rest pass through
 * unchecked.
 */
package com.brirevo.system.query;

import com.common.consts.Valid;
import com.db.annotation.ValidRule;

import lombok.Getter;
import lombok.Setter;

/**
 * 注册信息
 */
@Getter
@Setter
public class RegisterEntity {
    /**
     * Two rules with two request entries: not null, then account format.
     */
    @ValidRule(name = "账号", request = {Valid.Request.ADD, Valid.Request.ADD}, rule = {Valid.Rule.NONULL, Valid.Rule.ACCOUNT})
    private String account;
    /**
     * The same three checks as a new password: not null, format and length.
     */
    @ValidRule(name = "密码", request = {Valid.Request.ADD, Valid.Request.ADD, Valid.Request.ADD},
            rule = {Valid.Rule.NONULL, Valid.Rule.PWD, Valid.Rule.PWD_LENGTH})
    private String password;
    @ValidRule(name = "确认密码", request = {Valid.Request.ADD}, rule = {Valid.Rule.NONULL})
    private String confirmPassword;
    private String realName;
    private String nickname;
    /**
     * Has a phone format rule but no NONULL rule.
     */
    @ValidRule(name = "手机号", request = {Valid.Request.ADD}, rule = {Valid.Rule.PHONE})
    private String phone;
    private String email;
}
