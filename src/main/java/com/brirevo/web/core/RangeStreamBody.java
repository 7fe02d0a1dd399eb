/*
 * Serves a media stream as an AndServer response body with byte-range support. The static build
 * methods find a source, which may be a base64-encoded media URL resolved through MediaUtil, a
 * File, or a raw stream. They read the request's Range header, set Accept-Ranges, Content-Range
 * and status 206 on the response, and skip the stream to the start offset. They return a body
 * holding the range length and a rangeSwitch mode. writeTo later copies the stream to the client
 * once and closes both streams, so each instance serves a single response.
 */
package com.brirevo.web.core;

import android.content.Context;

import com.common.exceptions.ServerRuntimeException;
import com.common.utils.SecurityUtil;
import com.brirevo.web.media.MediaUtil;
import com.brirevo.web.media.entity.MediaStream;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RangeStreamBody implements ResponseBody {

    private final InputStream mStream;
    private final boolean mChunked;
    /**
     * Zero means unknown: contentLength then tries to read the size from a FileInputStream channel
     * and caches it here, and an IOException leaves it at 0.
     */
    private long mLength;
    private final MediaType mMediaType;
    int offset;
    /**
     * 0 means no Range header, 1 an open-ended range (bytes=N-) and 2 a bounded range (bytes=N-M);
     * build sets it and writeTo reads it.
     */
    int rangeSwitch;

    public int getRangeSwitch() {
        return rangeSwitch;
    }

    public void setRangeSwitch(int rangeSwitch) {
        this.rangeSwitch = rangeSwitch;
    }

    public RangeStreamBody(InputStream stream) {
        this(stream, MediaType.APPLICATION_OCTET_STREAM);
    }

    public RangeStreamBody(InputStream stream, long contentLength) {
        this(stream, contentLength, MediaType.APPLICATION_OCTET_STREAM);
    }

    /**
     * Without a length the body is chunked and its length starts at zero.
     */
    public RangeStreamBody(InputStream stream, MediaType mediaType) {
        this(stream, true, 0, mediaType);
    }

    public RangeStreamBody(InputStream stream, long contentLength, MediaType mediaType) {
        this(stream, false, contentLength, mediaType);
    }

    public RangeStreamBody(InputStream stream, boolean chunked, long length, MediaType mediaType) {
        mStream = stream;
        mChunked = chunked;
        mLength = length;
        mMediaType = mediaType;
    }

    @Override
    public boolean isChunked() {
        return mChunked;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public long contentLength() {
        if (mLength != 0) {
            return mLength;
        }
        if (mStream instanceof FileInputStream) {
            try {
                return this.mLength = ((FileInputStream) mStream).getChannel().size();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mLength;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte buffer[] = new byte[1024];

        int len;
        // Full bodies and open-ended ranges copy to end of stream, because build already skipped
        // the stream to the start and nothing follows the range.
        if(this.rangeSwitch != 2){
            while((len = mStream.read(buffer)) != -1){
                out.write(buffer,0,len);
            }
        }else{
            // Bounded range: whole 1 KB buffers are copied while a full one still fits, then only
            // the remainder is read. With full reads and a 2500-byte range, maxCount is 1476, the
            // loop stops after 2048 bytes and the last read asks for 452.
            long maxCount = contentLength() -buffer.length;
            long recCount = 0;
            while( recCount <= maxCount){
                len= mStream.read(buffer);
                recCount +=len;
                out.write(buffer,0,len);
            }
            if(recCount <= contentLength()){
                out.write(buffer,0,mStream.read(buffer,0,(int)(contentLength()-recCount)));
            }
        }
        // Closing both streams here is why isRepeatable returns false.
        out.flush();
        out.close();
        mStream.close();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    public void setLength(long len){
        this.mLength = len;
    }
    /**
     * The base64 argument decodes to a URL that MediaUtil.getMediaByUrl opens; ResourceUtil stores
     * resource URLs in this same encoded form.
     */
    public static RangeStreamBody build(Context context, HttpRequest request , HttpResponse response, String base64) throws IOException {
        MediaStream mediaByUrl = MediaUtil.getMediaByUrl(context, SecurityUtil.decodeBase64(base64));
        return RangeStreamBody.build(request, response,
                mediaByUrl.getStream(),
                mediaByUrl.getLength(),
                mediaByUrl.getType());
    }

    /**
     * A missing file raises ServerRuntimeException; the content type probe may give null, and the
     * last build turns null into application/octet-stream.
     */
    public static RangeStreamBody build(HttpRequest request, HttpResponse response, File mediaFile) throws IOException {
        if (!mediaFile.exists()) {
            throw new ServerRuntimeException("文件不存在");
        }
        final String contentType = Files.probeContentType(Paths.get(mediaFile.getAbsolutePath()));
        return RangeStreamBody.build(request, response,
                Files.newInputStream(mediaFile.toPath()),
                mediaFile.length(), contentType);
    }

    public static RangeStreamBody build(HttpRequest request, HttpResponse response, InputStream in, long l, String contentType) throws IOException {
        //告诉客户端允许断点续传  多线程连接下载响应头
        response.setHeader("Accept-Ranges", "bytes");
        //客户端请求的下载的文件块的开始字节
        long skip = 0;
        //长度传输的数据长度 默认为文件长度
        long contentLength = l;
        int rangeSwitch = 0;
        long fileLength;
        String rangeBytes = request.getHeader("Range");
        fileLength = contentLength;
        // An absent, blank or literal "null" Range header serves the whole stream and leaves the
        // status untouched.
        if (rangeBytes == null || rangeBytes.trim().length() == 0 || "null".equals(rangeBytes)) {
        } else {
            //bytes=276838400-
            response.setStatus(206);
            String range = rangeBytes.replaceAll("bytes=", "");
            // For a 1000-byte file, bytes=200- gives skip 200, length 800 and Content-Range bytes
            // 200-999/1000.
            if (range.endsWith("-")) {  // bytes=270000-
                //长度设为从skip开始的所有剩余字节
                rangeSwitch = 1;
                skip = Long.parseLong(range.substring(0, range.indexOf("-")));
                contentLength = fileLength - skip; // 客户端请求的是 270000-之后的字节（包括bytes下标索引为270000的字节）
            } else {  //bytes=270000-320000
                // For a 1000-byte file, bytes=100-299 gives skip 100 and length 200. An end past
                // the file is clamped, so bytes=900-5000 gives length 100. A suffix form such as
                // bytes=-500 leaves an empty start, and parseLong throws NumberFormatException.
                rangeSwitch = 2;
                String temp1 = range.substring(0, range.indexOf("-"));
                String temp2 = range.substring(range.indexOf("-") + 1, range.length());
                skip = Long.parseLong(temp1);
                long skipEnd = Math.min(Long.parseLong(temp2), fileLength - 1);
                contentLength = skipEnd - skip + 1; // 客户端请求的是 270000-320000 之间的字节
            }
        }
        if (rangeSwitch == 1) {
            //Content-Range语法：“bytes” 开始索引-结束索引/文件总大小
            response.setHeader("Content-Range", "bytes " + skip + "-" + (fileLength - 1) + "/" + fileLength);
            in.skip(skip);
        } else if (rangeSwitch == 2) {
            //Content-Range语法：“bytes” 开始索引-结束索引/文件总大小
            String contentRange = "bytes " + skip + "-" + (skip + contentLength - 1) + "/" + fileLength;
            response.setHeader("Content-Range", contentRange);
            in.skip(skip);
        } else {
            // 不需要指定范围的情况下，Content-Range接头字段传递的值为：bytes 0-(视频文件大小-1)/视频文件大小
            response.setHeader("Content-Range", "bytes " + 0 + "-" + (fileLength - 1) + "/" + fileLength);
        }
        RangeStreamBody streamBody =
                new RangeStreamBody(in, contentLength, contentType == null ? MediaType.APPLICATION_OCTET_STREAM : MediaType.parseMediaType(contentType));
        // writeTo needs this mode to know whether to stop at contentLength or read to end of
        // stream.
        streamBody.setRangeSwitch(rangeSwitch);
        return streamBody;
    }


}
