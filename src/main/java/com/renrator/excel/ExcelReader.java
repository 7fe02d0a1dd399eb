/*
 * Reads the first sheet of an .xls or .xlsx stream into a list of objects of a given class. Row 0
 * supplies the headers, and getHeaderFieldMap matches each header to a field by its ExcelProperty
 * value or, without one, by its name. Every later row becomes one new instance, and
 * getCellFormatValue turns each cell into a String, Double, Date or Boolean that setTProperty
 * converts to the field's type. Columns without a header, and headers with no matching field, are
 * ignored.
 */
package com.renrator.excel;

import com.common.utils.ColumnUtil;
import com.renrator.excel.annotation.ExcelProperty;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * @Description xls/xlsx 文件读取
 */
public class ExcelReader {

    ///////////////////////////////   读取   ///////////////////////////////

    /**
     * 读取文件
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    public static <T> List<T> readExcel(String fileName, InputStream stream, Class<T> clazz) {
        // The extension is matched case-sensitively, so a name ending in ".XLSX" matches neither
        // branch.
        String fileExtension = getFileExtension(fileName);

        List<T> tList = new ArrayList<>();
        try {
            Workbook wk = null;
            if (fileExtension.equals("xlsx")) {
                wk = new XSSFWorkbook(stream);
            } else if (fileExtension.equals("xls")) {
                wk = new HSSFWorkbook(stream);
            }
            // Any other extension leaves wk null, and the method returns an empty list.
            if (wk != null) {
                Sheet sheet = wk.getSheetAt(0);
                // 第一行作为标题
                Row firstLine = sheet.getRow(0);
                // One past the last header cell, so empty cells between headers shorten nothing.
                int firstLineCellNum = firstLine.getLastCellNum();
                Map<Integer, String> indexHeaderMap = new HashMap<>();
                for (int i = 0; i < firstLineCellNum; i++) {
                    Object cellValue = getCellFormatValue(firstLine.getCell(i));
                    if (cellValue == null || "".equals(cellValue)) {
                        continue;
                    }
                    indexHeaderMap.put(i, cellValue.toString());
                }
                // getLastRowNum is zero-based, so a sheet whose last row is index 10 gives 11
                // rows, header included.
                int rowCount = sheet.getLastRowNum() + 1;
                // The data columns run as far as the header row does.
                int cellCount = firstLineCellNum;
                Map<String, Field> headerFieldMap = getHeaderFieldMap(clazz);

                // Data starts after the header row and runs to the last row, gaps included.
                for (int i = 1; i < rowCount; i++) {
                    // The class needs an accessible no-argument constructor; otherwise the
                    // reflective exception is rethrown wrapped in a RuntimeException.
                    T obj = clazz.newInstance();
                    Row data = sheet.getRow(i);
                    // A missing row is skipped, and the rows after it are still read.
                    if (data == null) {
                        continue;
                    }
                    for (int j = 0; j < cellCount; j++) {
                        // Missing cells come back as "", which setTProperty skips.
                        Object cellValue = getCellFormatValue(data.getCell(j));
                        String key = indexHeaderMap.get(j);
                        if (key != null) {
                            // A header that maps to no field gives a null Field here, and
                            // setTProperty ignores it.
                            setTProperty(obj, headerFieldMap.get(key), cellValue);
                        }
                    }
                    // A present row adds an object even when every cell is blank, with all fields
                    // left at their defaults.
                    tList.add(obj);
                }

            }
        } catch (IOException e) {
            // An unreadable file fails the read instead of passing for an empty sheet.
            throw new RuntimeException(e);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
        return tList;
    }

    /**
     * 根据不同类型设置属性值
     *
     * @param t         实体对象
     * @param field     字段
     * @param cellValue 单元格值
     */
    private static <T> void setTProperty(T t, Field field, Object cellValue) throws IllegalAccessException {

        // Unmapped headers and blank cells ("") leave the field unset.
        if (field == null || t == null || cellValue == null || "".equals(cellValue)) {
            return;
        }
        // Numeric cells arrive as a double's text, so 5 becomes "5.0"; whole-number fields take
        // it through BigDecimal.
        String value = cellValue.toString();
        // Lets private fields be written.
        field.setAccessible(true);
        Class<?> fieldType = field.getType();
        // Any field type that a String can be assigned to takes the raw text; for example, an
        // Object field gets "5.0" for a numeric cell.
        if (fieldType.isAssignableFrom(String.class)) {
            field.set(t, value);
        } else if (fieldType.equals(Integer.TYPE) || fieldType.equals(Integer.class)) {
            // BigDecimal accepts the "5.0" text that Integer.parseInt would reject, and intValue
            // drops the fraction, so "5.7" becomes 5. Text that is not a number throws
            // NumberFormatException out of readExcel.
            field.set(t, new BigDecimal(value).intValue());
        } else if (fieldType.equals(Double.TYPE) || fieldType.equals(Double.class)) {
            field.set(t, Double.parseDouble(value));
        } else if (fieldType.equals(Float.TYPE) || fieldType.equals(Float.class)) {
            field.set(t, Float.parseFloat(value));
        } else if (fieldType.equals(Long.TYPE) || fieldType.equals(Long.class)) {
            field.set(t, new BigDecimal(value).longValue());
        } else if (fieldType.equals(Boolean.TYPE) || fieldType.equals(Boolean.class)) {
            // Only the text "true" in any case gives true; a numeric cell such as "1.0" gives
            // false.
            field.set(t, Boolean.parseBoolean(value));
        } else if (fieldType.equals(Byte.TYPE) || fieldType.equals(Byte.class)) {
            field.set(t, new BigDecimal(value).byteValue());
        } else if (fieldType.equals(Short.TYPE) || fieldType.equals(Short.class)) {
            field.set(t, new BigDecimal(value).shortValue());
        } else if (fieldType.equals(Character.TYPE) || fieldType.equals(Character.class)) {
            // Only the first character of the cell text is kept.
            field.set(t, value.charAt(0));
        } else {
            // This exception is unchecked, so it is not caught in readExcel and ends the whole
            // read.
            throw new IllegalArgumentException("Unsupported field type");
        }
    }

    /**
     * 根据Cell类型获取cell的值——xls
     */
    private static Object getCellFormatValue(Cell cell) {
        // Null, blank, error and unknown cells all yield "".
        Object cellvalue = "";
        if (cell != null) {
            // 判断当前Cell的Type
            switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC:   // 如果当前Cell的Type为NUMERIC，取数值的字符串
                    // Numeric cells, date-formatted ones included, become the text of their double
                    // value, for example 5 gives "5.0".
                    cellvalue = String.valueOf(cell.getNumericCellValue());
                    break;
                // Formula cells yield a Date or Double object rather than text; setTProperty later
                // uses its toString.
                case Cell.CELL_TYPE_FORMULA: {
                    // 判断当前的cell是否为Date
                    if (DateUtil.isCellDateFormatted(cell)) {
                        // 如果是Date类型则，转化为Data格式
                        cellvalue = cell.getDateCellValue();
                    }
                    // 如果是纯数字
                    else {
                        // 取得当前Cell的数值
                        cellvalue = cell.getNumericCellValue();
                    }
                    break;
                }
                case Cell.CELL_TYPE_STRING:  // 如果当前Cell的Type为STRING
                    // 取得当前的Cell字符串
                    cellvalue = cell.getStringCellValue();
                    break;
                case Cell.CELL_TYPE_BLANK:
                    break;
                case Cell.CELL_TYPE_ERROR:
                    break;
                case Cell.CELL_TYPE_BOOLEAN:  // 布尔类型的Cell值
                    // Comes back as a Boolean, whose text "true" or "false" suits boolean fields.
                    cellvalue = cell.getBooleanCellValue();
                    break;
                default:
                    break;
            }
        } else {
            cellvalue = "";
        }
        return cellvalue;
    }

    /**
     * Keys are ExcelProperty values, or field names for fields without one. When two fields share
     * a key, the one later in the list replaces the earlier one.
     */
    static <T> Map<String, Field> getHeaderFieldMap(Class<T> tClass) {

        List<Field> fields = ColumnUtil.getFields(tClass);
        Map<String, Field> headerFieldMap = new HashMap<>();

        fields.forEach(field -> {
            ExcelProperty declaredAnnotation = field.getDeclaredAnnotation(ExcelProperty.class);
            if (declaredAnnotation != null) {
                headerFieldMap.put(declaredAnnotation.value(), field);
            } else {
                headerFieldMap.put(field.getName(), field);
            }
        });

        return headerFieldMap;
    }


    ///////////////////////////////   其他   ///////////////////////////////

    /**
     * 获取文件扩展名
     *
     * @param fileName 文件名称
     * @return 扩展名。没有扩展名则返回空字符串
     */
    public static String getFileExtension(String fileName) {
        // A name with no dot after its last path separator gives "". For example, "dir.v1/file"
        // has its dot at index 3, before the separator at 6, so it gives "", while "a/b.xlsx"
        // gives "xlsx".
        if (fileName == null) {
            return null;
        }
        // 查找最后一个点的位置
        int lastDotIndex = fileName.lastIndexOf('.');
        // 查找最后一个分隔符的位置，用于处理 Unix 和 Windows 文件路径
        int lastSeparatorIndex = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // 确保点不是文件分隔符的一部分且它出现在文件名之后
        if (lastDotIndex != -1 && lastDotIndex >= lastSeparatorIndex) {
            return fileName.substring(lastDotIndex + 1);
        } else {
            // 如果找不到扩展名，返回空字符串
            return "";
        }
    }

}
