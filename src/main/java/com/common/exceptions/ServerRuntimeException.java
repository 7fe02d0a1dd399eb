/*
 * Unchecked exception for server errors, built from either a message or a wrapped cause.
 */
package com.common.exceptions;

/**
 * 服务器RuntimeException异常
 */
public class ServerRuntimeException extends RuntimeException {


    public ServerRuntimeException(String message) {
        super(message);
    }

    public ServerRuntimeException(Throwable cause) {
        super(cause);
    }

}
