/*
 * Scene endpoints backed by ISceneService. list and page read scenes and convert them to SceneVO
 * through SceneWrapper, and add and update persist through saveOrUpdate. remove and delete differ
 * as logical versus physical deletion, and start forwards a SceneVO to the application's global
 * Handler. The service is fetched once per controller instance from ServiceUtil.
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
import com.common.exceptions.ServerRuntimeException;
import com.common.uitls.JsonUtil;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.ISceneService;
import com.db.modules.bike.vo.SceneVO;
import com.db.modules.bike.wrapper.SceneWrapper;
import com.brirevo.web.core.RootController;

import java.io.IOException;
import java.util.List;

/**
 * 场景模式 控制器
 */
public class SceneController extends RootController {

    // 场景实现层
    private final ISceneService sceneService = ServiceUtil.getService(ISceneService.class);

    /**
     * 列表
     */
    public Result<List<SceneVO>> list() {
        return Result.data(SceneWrapper.build().listVO(sceneService.getAll()));
    }

    /**
     * 自定义分页
     */
    public Result<IPage<SceneVO>> page(Scene scene, Query query) {
        IPage<Scene> pages = sceneService.page(scene, query);
        return Result.data(SceneWrapper.build().pageVO(pages));
    }

    /**
     * 新增
     */
    public Result<Object> add(Scene scene) {
        // The id is set from getLongIndexKey before the code check, so a scene rejected for a null
        // code has already had its id overwritten.
        scene.setId(scene.getLongIndexKey());
        if (scene.getCode() == null) {
            throw new ServerRuntimeException("code 不能为空");
        }
        return Result.data(sceneService.saveOrUpdate(scene));
    }

    /**
     * 修改
     */
    public Result<Object> update(Scene scene) {
        // Unlike add, this keeps the incoming id and does not require a code.
        return Result.data(sceneService.saveOrUpdate(scene));
    }

    /**
     * 逻辑删除
     */
    public Result<Object> remove(String ids) {
        // Success is reported whenever deleteLogic returns without throwing.
        sceneService.deleteLogic(ids);
        return Result.status(true);
    }

    /**
     * 物理删除
     */
    public Result<Object> delete(String ids) {
        sceneService.delete(ids);
        return Result.status(true);
    }

    /**
     * 场景开始，通过全局 Handler 发送消息
     *
     * @param scene 场景整体结构
     */
    public Result<Object> start(SceneVO scene) {
        Message message = new Message();
        // The receiver of the global Handler must dispatch on BIKE_SCENE_START and read the
        // SceneVO from obj.
        message.what = AppConst.BIKE_SCENE_START;
        message.obj = scene;
        Handler handler = AppConfig.getInstance().getHandler();
        // With no global Handler registered, the message is dropped and the caller gets a false
        // status instead of an error.
        if (handler != null) {
            handler.sendMessage(message);
            return Result.status(true);
        } else {
            return Result.status(false);
        }
    }

    /**
     * 将全部场景导出为 JSON 字符串
     */
    public String exportJson() throws IOException {
        // Serializes the stored Scene entities themselves, not SceneVO. An IOException from
        // JsonUtil propagates to the caller.
        return JsonUtil.toJsonString(sceneService.getAll());
    }

}
