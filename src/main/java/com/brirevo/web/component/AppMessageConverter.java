/*
 * Serializes controller return values to JSON, keeping null fields, and parses request bodies from
 * JSON into the requested type. Output conversion also clears the LoginUtil user, so the user set
 * by LoginInterceptor does not outlive the response.
 */
package com.brirevo.web.component;

import com.common.uitls.JsonUtil;
import com.db.util.LoginUtil;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class AppMessageConverter implements MessageConverter {

    @Override
    public ResponseBody convert(Object output, MediaType mediaType) {
        LoginUtil.remove();
        return new JsonBody(JsonUtil.toJsonStringIncludeNull(output));
    }

    @Override
    public <T> T convert(InputStream source, MediaType mediaType, Type type) throws IOException {
        Charset charset = mediaType == null ? null : mediaType.getCharset();
        // When the media type is missing or names no charset, IOUtils' default decoding is used.
        String content = charset == null ? IOUtils.toString(source) : IOUtils.toString(source, charset);
        return JsonUtil.parseJson(content, type);
    }
}
