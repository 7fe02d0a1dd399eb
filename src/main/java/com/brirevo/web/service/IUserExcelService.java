/*
 * Binds the Excel service contract to UserExcel rows and adds no methods.
 */
package com.brirevo.web.service;

import com.db.modules.system.vo.UserExcel;

public interface IUserExcelService extends IExcelService<UserExcel> {

}
