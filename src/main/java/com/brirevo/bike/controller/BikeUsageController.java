/*
 * Controller methods for ride records and the ride simulation. The record methods read and delete
 * through IBikeUsageService, and userInfo sums a user's rides into totals. The mock methods change
 * no state here; they post messages to the handler held by AppConfig, which processes them on its
 * own looper thread.
 */
package com.brirevo.bike.controller;

import android.os.Handler;
import android.os.Message;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.common.utils.NumUtils;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.vo.BikeUsageVO;
import com.db.modules.bike.wrapper.BikeUsageWrapper;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserVO;
import com.db.util.LoginUtil;
import com.brirevo.bike.vo.UserMiles;
import com.brirevo.web.core.RootController;

import java.util.Date;
import java.util.List;

/**
 * 骑行记录
 */
public class BikeUsageController extends RootController {

    private final IBikeUsageService usageService = ServiceUtil.getService(IBikeUsageService.class);
    private final IUserService userService = ServiceUtil.getService(IUserService.class);

    /**
     * 我的记录
     * 分页
     */
    public Result<IPage<BikeUsageVO>> myList(BikeUsage bikeUsage, Query query) {
        // The user id is overwritten with the logged-in user's id, so this lists only that user's
        // rides whatever the client sends.
        bikeUsage.setUserId(LoginUtil.getUserId());
        return Result.data(BikeUsageWrapper.build().pageVO(usageService.page(bikeUsage, query)));
    }

    /**
     * 获取单车使用记录列表
     */
    public Result<List<BikeUsage>> list() {
        return Result.data(usageService.getAll());
    }

    /**
     * 获取单车使用记录列表
     * 分页
     */
    public Result<IPage<BikeUsageVO>> page(BikeUsage bikeUsage, Query query) {
        return Result.data(BikeUsageWrapper.build().pageVO(usageService.page(bikeUsage, query)));
    }

    /**
     * 删除单车使用记录
     * 逻辑删除
     */
    public Result<Object> remove(String id) {
        // Logical delete through deleteLogic, unlike delete below, which calls the service's
        // delete. Both return a true status once the service call returns.
        usageService.deleteLogic(id);
        return Result.status(true);
    }

    /**
     * 删除单车使用记录
     * 物理删除
     */
    public Result<Object> delete(String id) {
        usageService.delete(id);
        return Result.status(true);
    }

    /**
     * 开启或关闭Mock模拟骑行
     */
    public Result<Object> enableMock(Boolean enable) {
        Handler handler = AppConfig.getInstance().getMockHandler();
        // With no mock handler available the call returns a false status and sends nothing; the
        // other mock methods follow the same rule.
        if (handler == null) {
            return Result.status(false);
        }
        Message msg = new Message();
        msg.what = AppConst.MSG_SWITCH_MOCK;
        // The flag travels in arg1, as 1 for true and 0 for false.
        msg.arg1 = enable ? 1 : 0;
        handler.sendMessage(msg);

        return Result.status(true);
    }


    public Result<Object> setSpeed(Double speed) {
        Handler handler = AppConfig.getInstance().getMockHandler();
        if (handler == null) {
            return Result.status(false);
        }
        Message msg = new Message();
        msg.what = AppConst.MSG_MOCK_SPEED;
        // The speed goes in obj as a boxed Double, so the receiver reads it from obj rather than
        // arg1.
        msg.obj = speed;
        handler.sendMessage(msg);

        return Result.status(true);
    }

    public Result<Object> setInitSpeed(Integer initSpeed) {
        Handler handler = AppConfig.getInstance().getMockHandler();
        if (handler == null) {
            return Result.status(false);
        }
        Message msg = new Message();
        msg.what = AppConst.MSG_INIT_SPEED;
        // The Integer is unboxed into arg1.
        msg.arg1 = initSpeed;
        handler.sendMessage(msg);

        return Result.status(true);
    }

    public Result<Object> setZeroSpeed(Double zeroSpeed) {
        Handler handler = AppConfig.getInstance().getMockHandler();
        if (handler == null) {
            return Result.status(false);
        }
        Message msg = new Message();
        msg.what = AppConst.MSG_ZERO_SPEED;
        msg.obj = zeroSpeed;
        handler.sendMessage(msg);

        return Result.status(true);
    }

    public Result<UserMiles> userInfo() {
        UserVO user = userService.getUserVOById(LoginUtil.getUserId());
        // Rides are fetched from time zero up to now, so every ride of the user is counted.
        List<BikeUsageVO> usages = usageService.getList(user.getId(), new Date(0), new Date());

        // User fields are copied into UserMiles, and the ride count is the number of rides found.
        UserMiles vo = BeanUtils.copy(user, UserMiles.class);
        vo.setTimes(usages.size());
        // Calorie and miles are held as strings. Empty ones are skipped, and the rest are parsed
        // as doubles and summed.
        vo.setCalorie(usages.stream().filter(v -> Func.isNotEmpty(v.getCalorie())).mapToDouble(v -> Double.parseDouble(v.getCalorie())).sum());
        vo.setMiles(usages.stream().filter(v -> Func.isNotEmpty(v.getMiles())).mapToDouble(v -> Double.parseDouble(v.getMiles())).sum());
        // Seconds are summed, divided by 60.0 and formatted to one decimal: rides of 90 and 60
        // seconds give 150 seconds, that is 2.5 minutes.
        vo.setMinutes(NumUtils.formatScale(usages.stream().filter(v -> Func.isNotEmpty(v.getUsingSeconds())).mapToInt(v -> v.getUsingSeconds()).sum() / 60.0D, 1));
        return Result.data(vo);
    }

}
