/*
 * Signals a request error as HTTP status 400 with a message; two shared instances cover mismatched
 * password confirmation and an existing user.
 */
package com.db.modules.bike.ex;

import com.yanzhenjie.andserver.error.HttpException;

public class ParamException extends HttpException {

    public static final ParamException CONFIRM_PWD_EXCEPTION = new ParamException("两次密码输入不一致");
    public static final ParamException USER_EXIST_EXCEPTION = new ParamException("用户已存在");

    public ParamException(String message) {
        super(400, message);
    }

}
