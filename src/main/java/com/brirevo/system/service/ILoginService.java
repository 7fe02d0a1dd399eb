/*
 * Contract for checking an account and password and returning a Result whose data, on success, is
 * a LoginVO.
 */
package com.brirevo.system.service;

import com.common.base.api.Result;
import com.brirevo.system.rsb.LoginVO;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public interface ILoginService {
    Result<LoginVO> login(String account, String pwd, HttpRequest request, HttpResponse response);
}
