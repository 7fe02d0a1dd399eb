/*
 * Uniform response envelope holding a code, a success flag, a message and a payload, usually built
 * through the static factories.
 */
package com.common.base.api;

import java.io.Serializable;

/**
 * 统一的接口返回
 */
public class Result<T> implements Serializable {
    private int code;
    private boolean success;
    private String msg;
    private T data;

    /**
     * The public no-arg constructor and the setters let a caller build or fill an instance field
     * by field, while the factories use the private constructor.
     */
    public Result() {
    }

    private Result(int code, boolean success, String msg, T data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Result<T> data(T data) {
        // A result built here always carries code 200.
        return new Result<>(200, true, "操作成功", data);
    }

    public static <T> Result<T> status(boolean flag) {
        // false goes to fail, so it gives code 400 and success false, with no data.
        return flag ? new Result<>(200, true, "操作成功", null) : fail("操作失败");
    }

    public static <T> Result<T> success(String msg) {
        return new Result<>(200, true, msg, null);
    }

    public static <T> Result<T> fail(String msg) {
        // The code defaults to 400 when only a message is given.
        return fail(400, msg);
    }

    /**
     * success is always false here whatever the code, so fail(200, msg) is still a failure.
     */
    public static <T> Result<T> fail(int code, String msg) {
        return new Result<>(code, false, msg, null);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
