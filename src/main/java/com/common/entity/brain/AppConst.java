/*
 * String keys for modes, fragment tags and argument names; TRAIN, TEST, GAME and PROFILE equal
 * ScenEnum codes, so ScenEnum.getEnum(TRAIN) returns ScenEnum.TRAIN.
 */
package com.common.entity.brain;

public interface AppConst {
    //训练模式
    String TRAIN = "TRAIN";
    //测试模式
    String TEST = "TEST";
    //游戏模式
    String GAME = "GAME";
    String PROFILE = "PROFILE";
    //我的
    String FRAGMENT_MY_CENTER = "PROFILE";
    //场景
    String FRAGMENT_SCENE = "scene";
    String FRAGMENT_SCENE_DETAIL = "scene_detail";
    String FRAGMENT_LOGIN = "login";

    //模型
    String CODE_ARG = "CODE_ARG";
    String NAME_ARG = "NAME_ARG";
    String MODEL_ITEM_GAME_CODE = "MODEL_ITEM_GAME_CODE";
}
