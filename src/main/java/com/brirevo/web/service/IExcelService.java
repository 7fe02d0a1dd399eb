/*
 * Contract for downloading an Excel template, exporting rows and importing rows over AndServer
 * HTTP for row type E. The generic overloads take the entity class and an optional row callback.
 * The shorter overloads take only a response, filter or file, and are meant for implementations
 * that already know their row type and build on the generic ones.
 */
package com.brirevo.web.service;

import com.db.base.entity.BaseExcelData;
import com.db.base.service.IRootService;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * excel
 */
public interface IExcelService<E extends BaseExcelData> extends IRootService<E> {
    /**
     * 导入模板
     */
    StreamBody exportModule(HttpResponse resp, IExcelDataBack<E> excelDataBack, Class<E> entityClass) throws IllegalAccessException, InstantiationException, IOException;

    /**
     * 导出excel
     */
    StreamBody exportExcel(HttpResponse resp, Class<E> entityClass, IExcelDataBack<E> excelDataBack) throws IllegalAccessException, InstantiationException, UnsupportedEncodingException;
    /**
     * Export whose rows are selected by the given object; UserExcelServiceImpl passes it to the
     * user service's getList as the query filter.
     */
    StreamBody exportExcel(HttpResponse resp, E excel) throws IllegalAccessException, InstantiationException, UnsupportedEncodingException;

    /**
     * 导入excel
     * @param file file
     * @return List<E>
     */
    List<E> importExcel(MultipartFile file, Class<E> entityClass) throws IOException, IllegalAccessException, InstantiationException;


    /**
     * 导入excel
     * @param file file
     */
    void importExcel(MultipartFile file) throws IOException, IllegalAccessException, InstantiationException ;

    /**
     * 导出模板
     */
    StreamBody exportModule(HttpResponse resp) throws IllegalAccessException, InstantiationException, IOException ;
}
