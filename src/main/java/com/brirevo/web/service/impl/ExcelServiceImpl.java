/*
 * Shared base for Excel services, with rows of type E written to or read from the sheet and stored
 * entities of type T reached through rootService(). Both export paths start from an empty list and
 * let the optional callback fill it. They name the sheet after getEntityName of a throwaway E
 * instance, set the download headers, and write the whole workbook into memory before wrapping it
 * in a StreamBody. The two paths differ only in the file-name suffix. Import only parses the file,
 * and saving is left to subclasses.
 */
package com.brirevo.web.service.impl;

import com.common.uitls.ResponseUtil;
import com.db.base.entity.BaseData;
import com.db.base.entity.BaseExcelData;
import com.db.base.service.IRootService;
import com.db.base.service.RootServiceImpl;
import com.brirevo.web.service.IExcelDataBack;
import com.brirevo.web.service.IExcelService;
import com.renrator.excel.ExcelReader;
import com.renrator.excel.ExcelWriter;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class ExcelServiceImpl<T extends BaseData, E extends BaseExcelData> extends RootServiceImpl<E> implements IExcelService<E> {

    /**
     * 实体对应的数据服务
     */
    protected abstract IRootService<T> rootService();

    @Override
    public StreamBody exportModule(HttpResponse resp, IExcelDataBack<E> excelDataBack, Class<E> entityClass) throws IllegalAccessException, InstantiationException, IOException {
        List<E> dataList = new ArrayList<>();
        if (excelDataBack != null) {
            dataList = excelDataBack.doCustomList(dataList);
        }
        // entityClass needs an accessible no-argument constructor; otherwise newInstance throws
        // the declared IllegalAccessException or InstantiationException.
        String entityName = entityClass.newInstance().getEntityName();
        // 设置下载的文件名和编码
        ResponseUtil.setExcelResponse(resp, entityName + "Excel模板");
        // 输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ExcelWriter.write(bos, entityName, entityClass, dataList);
        // The whole workbook is held in memory, and toByteArray copies it once more before
        // streaming.
        ByteArrayInputStream stream = new ByteArrayInputStream(bos.toByteArray());
        // 响应流
        return new StreamBody(stream);
    }

    @Override
    public StreamBody exportExcel(HttpResponse resp, Class<E> entityClass, IExcelDataBack<E> excelDataBack) throws IllegalAccessException, InstantiationException, UnsupportedEncodingException {
        List<E> dataList = new ArrayList<>();
        if (excelDataBack != null) {
            dataList = excelDataBack.doCustomList(dataList);
        }
        String entityName = entityClass.newInstance().getEntityName();
        // 设置下载的文件名和编码
        ResponseUtil.setExcelResponse(resp, entityName + "导出");
        // 输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ExcelWriter.write(bos, entityName, entityClass, dataList);
        ByteArrayInputStream stream = new ByteArrayInputStream(bos.toByteArray());
        // 响应流
        return new StreamBody( stream);
    }

    @Override
    public List<E> importExcel(MultipartFile file, Class<E> entityClass) throws IOException {
        // Parses the upload from its file name and stream. The returned list is not saved, so
        // callers must persist it themselves.
        return ExcelReader.readExcel(file.getFilename(), file.getStream(), entityClass);
    }


}
