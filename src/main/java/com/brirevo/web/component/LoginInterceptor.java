/*
 * Authenticates requests to controller methods before they run. For a MethodHandler it first hands
 * the request and response to the controller, then checks the token against the user cache. It
 * throws a 401 HttpException unless the method's addition marks it as skipping login. When a
 * cached user exists, it is placed in LoginUtil and the cache is told the path. A logout-time
 * record is also queued, and a background consumer batches these queued records into updates of
 * stored login records.
 */
package com.brirevo.web.component;

import com.common.component.ServiceUtil;
import com.common.holder.UserCacheUtil;
import com.common.thread.ProdConsManager;
import com.common.utils.ArrayUtils;
import com.common.utils.BeanUtils;
import com.common.utils.ColumnUtil;
import com.common.utils.Func;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.service.ILoginRecordService;
import com.db.modules.system.vo.UserVO;
import com.db.util.LoginUtil;
import com.brirevo.web.core.RootController;
import com.brirevo.web.util.AdditionUtil;
import com.brirevo.web.util.JwtUtil;
import com.brirevo.web.util.RequestUtil;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.MethodHandler;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.session.Session;

import io.jsonwebtoken.Claims;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 登录拦截器
 */
public class LoginInterceptor implements HandlerInterceptor {
    public static final String JWT_HEADER = "Bearer ";
    public static final String ACCESS_TOKEN = "Access-Token";
    public static final String LOGIN_ATTRIBUTE = "USER.LOGIN.SIGN";
    public static final String LOGIN_ATTRIBUTE_USER = "USER.LOGIN.USER";
    public static final String LOCAL_USER = "dXNlci5sb2NhbA==";

    public static final String USER_TYPE = "User-Type";
    
    // 批量更新登录记录的登出时间，同一token只取最新的一条
    ProdConsManager<LoginRecord> prodConsManager = ProdConsManager.builder(new ProdConsManager.IAllConsumer<LoginRecord>() {
        @Override
        public void consume(List<LoginRecord> list) {
            Map<String,List<LoginRecord>> grouping = list.stream().filter(p->p.getToken()!=null).collect(Collectors.groupingBy(p->p.getToken()));
            List<LoginRecord> waitSaveData = new ArrayList<>();
            grouping.forEach((token,data)->{
                // groupingBy never produces an empty group, so max always finds a record here.
                LoginRecord loginRecord = data.stream().max(ArrayUtils.sortedByKey(k->k.getLogoutTime())).orElse(null);
                if(loginRecord==null){
                    return;
                }
                // The queued records themselves are never saved; a token whose stored record
                // cannot be loaded is skipped.
                LoginRecord target = recordService.getCacheById(loginRecord.getId());
                if (target == null) {
                    return;
                }
                target.setLogoutTime(loginRecord.getLogoutTime());
                waitSaveData.add(target);
            });
            if(waitSaveData.size()==0){
                return;
            }
            recordService.saveOrUpdateBatch(waitSaveData);
        }
    },"login");

    /**
     * Looked up once at construction; the consumer reads it only when a batch arrives.
     */
    private final ILoginRecordService recordService = ServiceUtil.getService(ILoginRecordService.class);

    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handler) {
        // 控制层的方法的拦截器
        if (handler instanceof MethodHandler) {

            // Runs before the login check, so the controller already holds the request even when
            // the check then throws.
            setRequest(request, response, handler);

            checkLogin(request, ( (MethodHandler) handler ).getAddition());

        }

        //  如果return true，那么拦截器就结束了，后面的Controller方法得不到执行。
        return false;
    }

    private void checkLogin(HttpRequest request, Addition addition) {

        checkLoginJWTAndSetUserHold(request, addition);
    }

    /**
     * Nothing is set for a null user, so a skip-login method called without a cached user reaches
     * the controller with no user in LoginUtil.
     */
    private void setUserHolder(HttpRequest request, UserVO userVO) {
        if (userVO != null) {
            String token = RequestUtil.getJwtToken(request);
            userVO.setToken(token);
            LoginUtil.setUser(userVO);
            UserCacheUtil.update(token, request.getPath());

            // Every authenticated request pushes the current time as the logout time, so the
            // stored value ends up as the time of the last request made with that token.
            updateLogOutTime(token);
        }
    }

    private void updateLogOutTime(String token){
        LoginRecord loginRecord = new LoginRecord();
        loginRecord.setLogoutTime(new Date());
        loginRecord.setToken(token);
        // The consumer loads the stored record by this id. If it differs from the id the login
        // record was saved with, the consumer finds no target and the update is dropped.
        loginRecord.setId(loginRecord.getLongIndexKey());
        prodConsManager.produce(loginRecord);
    }

    /**
     * 为控制器（RootController）设置当前的请求和响应
     *
     * @param request
     * @param response
     * @param handler
     */
    private void setRequest(HttpRequest request, HttpResponse response, RequestHandler handler) {
        // The controller instance is read reflectively from the handler's mHost field. A host that
        // is not a RootController makes the cast throw; that exception is printed and the request
        // continues without the controller being set.
        Object obj = ColumnUtil.getFieldVal(handler, "mHost");
        if (obj == null) {
            return;
        }
        try {
            ( (RootController) obj ).setRequest(request);
            ( (RootController) obj ).setResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否验证登录状态
     *
     * @param addition
     * @return
     */
    private boolean isNeedLogin(Addition addition) {
        if (addition == null) {
            return true;
        }
        return !AdditionUtil.formatAddition(addition.getStringType()).isSkipLogin();
    }

    /**
     * 校验用户是否已登录，需要登录的接口若token无效则抛出401；
     * 否则根据token从缓存中取出用户信息，保存到 LoginUtil中
     *
     * @param request
     * @param addition
     */
    private void checkLoginJWTAndSetUserHold(HttpRequest request, Addition addition) {
        // 先从请求头取token，没有则从查询参数token中取
        String jwtToken = RequestUtil.getJwtToken(request);
        if (Func.isEmpty(jwtToken)) {
            jwtToken = request.getQuery("token");
        }

        // Skip-login methods bypass the validity check but still try to load the cached user for
        // whatever token was given, which may be null.
        if (!isNeedLogin(addition) || UserCacheUtil.isValid(jwtToken)) {
            setUserHolder(request, UserCacheUtil.getUserByToken(jwtToken, UserVO.class));
        } else {
            // Because this is an HttpException, AppExceptionResolver puts 401 in the JSON body
            // while the HTTP status stays 200.
            throw new HttpException(401, "登录超时");
        }
    }

    /**
     * Accepts only an Access-Token header that starts with the Bearer prefix and decodes the part
     * after the first space. A missing header, a decode failure or empty claims all give null.
     */
    private Claims getJwt(HttpRequest request) {
        String header = request.getHeader(ACCESS_TOKEN);
        if (header != null && header.startsWith(JWT_HEADER)) {
            String token = header.split(" ")[1].trim();
            try {
                Claims claims = JwtUtil.decodeJwt(token);
                if (!claims.isEmpty()) {
                    return claims;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断会话是否有效
     *
     * @param request
     * @return
     */
    private boolean isLoginBySession(HttpRequest request) {
        // Only a Boolean attribute counts; a missing or differently typed value means not logged
        // in.
        boolean login = false;
        Session session = request.getSession();
        if (session != null) {
            // session中的用户登录标志是否为true
            Object signInFlag = session.getAttribute(LOGIN_ATTRIBUTE);
            if (signInFlag instanceof Boolean) {
                login = (Boolean) signInFlag;
            }
        }
        return login;
    }

    /**
     * 获取session中的用户信息
     *
     * @param request
     * @return
     */
    protected UserVO getLoginUserBySession(HttpRequest request) {
        if (request == null) {
            return null;
        }
        return getUserBySession(request);
    }

    /**
     * 根据jwt的issuer获取用户信息
     *
     * @param claims
     * @return
     */
    private UserVO getUserByJWT(Claims claims) {
        if (claims == null || claims.getIssuer() == null) {
            return null;
        }
        return BeanUtils.copy(claims.getIssuer(), UserVO.class);
    }

    /**
     * 从session中获取用户信息
     *
     * @param request
     * @return
     */
    private UserVO getUserBySession(HttpRequest request) {
        UserVO userVO = null;
        Session session = request.getSession();
        if (session != null) {
            try {
                userVO = BeanUtils.copy(session.getAttribute(LOGIN_ATTRIBUTE_USER), UserVO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userVO;
    }

}
