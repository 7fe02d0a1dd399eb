/*
 * Marks an HTTP response as a file download by setting its Content-Disposition header; the pdf,
 * xlsx and zip helpers all append a timestamp to the name.
 */
package com.common.uitls;

import com.common.utils.DateUtils;
import com.yanzhenjie.andserver.http.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ResponseUtil {
    /**
     * Only the name and timestamp are URL-encoded as UTF-8, not the suffix: report with addTime
     * true gives report plus the current timestamp, then .pdf, all in quotes.
     */
    public static void setResponse(HttpResponse response,String file,String suffix,boolean addTime) throws UnsupportedEncodingException {
        response.setHeader("Content-Disposition","attachment; filename=\""
                +  URLEncoder.encode(file +(addTime?DateUtils.getNowTimestamp():""), StandardCharsets.UTF_8.name())
                + "."+suffix
                + "\"");
    }

    public static void setPdfResponse(HttpResponse response,String file) throws UnsupportedEncodingException {
        setResponse(response,file,"pdf",true);
    }
    public static void setExcelResponse(HttpResponse response,String file) throws UnsupportedEncodingException {
        setResponse(response,file,"xlsx",true);
    }
    public static void setZipResponse(HttpResponse response,String file) throws UnsupportedEncodingException {
        setResponse(response,file,"zip",true);
    }
}
