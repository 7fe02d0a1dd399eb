/*
 * Writes a list of objects as one .xlsx sheet to a stream. getIndexFieldMap picks the
 * ExcelProperty-marked fields, sorts them by order and numbers them into columns 0..n-1.
 * getIndexHeaderMap then names each column after the annotation value. Row 0 holds these headers
 * and each object fills the next row, with every non-null field written as its toString text. The
 * workbook is then written, flushed and the caller's stream closed.
 */
package com.renrator.excel;

import com.common.utils.ColumnUtil;
import com.renrator.excel.annotation.ExcelProperty;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * @Description excel输出
 */
public class ExcelWriter {

    public static <T> void write(OutputStream stream, String sheetName, Class<T> tClass, List<T> data) {

        try {
            XSSFWorkbook wk = new XSSFWorkbook();
            // Replaces characters that a sheet name may not contain, so any caller string can be
            // used.
            XSSFSheet sheet = wk.createSheet(WorkbookUtil.createSafeSheetName(sheetName));
            // 需要导出的数据
            Map<Integer, Field> indexFieldMap = getIndexFieldMap(tClass);

            // 插入标题
            Map<Integer, String> indexHeaderMap = getIndexHeaderMap(indexFieldMap);
            // A class with no marked fields ends the export before anything is written to the
            // stream.
            if (indexHeaderMap.size() == 0) {
                throw new RuntimeException("No Excel Property been Set!");
            }
            Row row = sheet.createRow(0);
            indexHeaderMap.forEach((index, header) -> {
                Cell cell = row.createCell(index);
                cell.setCellValue(header);
            });

            // 数据插入
            for (int i = 0; i < data.size(); i++) {
                Row dataRow = sheet.createRow(i + 1);
                int finalI = i;
                // Every marked field gets a cell; a null value leaves that cell empty.
                indexFieldMap.forEach((index, field) -> {

                    Cell cell = dataRow.createCell(index);
                    try {
                        field.setAccessible(true);
                        Object o = field.get(data.get(finalI));
                        if (o != null) {
                            // Each value is stored as text, so numbers appear as strings in the
                            // sheet.
                            cell.setCellValue(o.toString());
                        }
                    } catch (IllegalAccessException e) {
                        // An unreadable field only prints its error, and its cell stays empty.
                        e.printStackTrace();
                    }

                });
            }
            wk.write(stream);
            stream.flush();
            // The caller's stream is closed here, so it cannot be written to afterwards.
            stream.close();
        } catch (IOException e) {
            // A failed write fails the export instead of passing for a finished file.
            throw new RuntimeException(e);
        }
    }


    ///////////////////////////////   私有方法   ///////////////////////////////

    private static <T> Map<Integer, Field> getIndexFieldMap(Class<T> tClass) {
        List<Field> fields = ColumnUtil.getFieldsByAnn(tClass, ExcelProperty.class);
        Map<Integer, Field> map = new HashMap<>();
        // 排序
        List<Field> sorted = fields.stream().sorted(Comparator.comparingInt(field -> {
            ExcelProperty annotation = field.getDeclaredAnnotation(ExcelProperty.class);
            // A field without the annotation sorts last. The stream sort is stable, so fields with
            // equal order keep their list order.
            return annotation == null ? Integer.MAX_VALUE : annotation.order();
        })).collect(Collectors.toList());

        // Columns follow sorted position rather than the order values, so orders 3, 7 and 10
        // become columns 0, 1 and 2.
        for (int i = 0; i < sorted.size(); i++) {
            map.put(i, sorted.get(i));
        }

        return map;
    }

    private static <T> Map<Integer, String> getIndexHeaderMap(Map<Integer, Field> indexFieldMap) {
        Map<Integer, String> map = new HashMap<>();
        indexFieldMap.forEach((index, field) -> {
            ExcelProperty annotation = field.getDeclaredAnnotation(ExcelProperty.class);
            // Falls back to the field name when the field carries no ExcelProperty annotation.
            if (annotation == null) {
                map.put(index, field.getName());
            } else {
                map.put(index, annotation.value());

            }
        });
        return map;
    }


}
