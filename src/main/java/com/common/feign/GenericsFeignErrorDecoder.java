/*
 * Error decoder given to Feign clients built by FeignInterface.init; decode ignores its arguments
 * and returns null.
 */
package com.common.feign;

import feign.Response;
import feign.codec.ErrorDecoder;

public class GenericsFeignErrorDecoder implements ErrorDecoder {

    @Override
    public Exception decode(String s, Response response) {

        return null;
    }
}
