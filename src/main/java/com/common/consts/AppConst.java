/*
 * Holds app-wide constants as implicitly public static final interface fields: a JWT switch, fixed
 * IDs, the server port, database file names, message codes for handlers, app type keys and storage
 * keys. Message codes sit in separate hex blocks so one handler can tell them apart.
 */
package com.common.consts;

public interface AppConst {
    boolean isEnableJWT = true;
    //IoT相关部门ID
    int DEPT_DATA_CENTER_ID = 3;
    int TENANT_DATA_CENTER_ID = 1;
    //IoT相关角色ID
    int ROLE_DATA_CENTER_ID = 5;
    //IoT相关用户ID
    int USER_DATA_CENTER_ID = 7;
    //IoT相关菜单ID
    int MENU_DATA_CENTER_ID = 10;
    int ROLE_MENU_DATA_CENTER_ID = 15;
    //系统app端口
    int ServerPort = 8080;
    String DB_NAME_SYS = "db_system.db";
    String[] DB_NAMES = new String[]{DB_NAME_SYS};
    //baseresult 消息
    int MSG_DIALOG_MAIN = 0x01;
    int MSG_VERSION_NEW = 0x02;
    int MSG_VERSION_NEW_PROGRESS = 0x03;
    int MSG_VERSION_NEW_FAIL = 0x99;
    //全局Toast消息
    int MSG_TOAST = 0x100;
    //APP Type
    String TYPE_BIKE = "bike";//单车手环版
    String TYPE_BRAIN = "brain";//一体机版 脑图
    String TYPE_RELAX = "relax";//一体机版 减压版

    /*************BIKE******************************************************/
    //调设消息 用来车达桥
    int BIKE_SCENE_START = 0x200;
    /**
     * These codes are offsets from BIKE_SCENE_START, so MSG_INIT_SPEED is 0x201 and MSG_ZERO_SPEED
     * is 0x202; moving the base shifts both.
     */
    int MSG_INIT_SPEED = BIKE_SCENE_START + 0x01;
    int MSG_ZERO_SPEED = BIKE_SCENE_START + 0x02;
    //业务逻辑消息
    int MSG_BIKE_BLE_STATUS = 0x400;
    /**
     * Connection states follow the 0x400 base: 0x401 is disconnected, 0x402 is connecting and
     * 0x403 is connected.
     */
    int MSG_BIKE_DIS_CONNECTED = MSG_BIKE_BLE_STATUS + 0x01;
    int MSG_BIKE_CONNECTING = MSG_BIKE_BLE_STATUS + 0x02;
    int MSG_BIKE_CONNECTED = MSG_BIKE_BLE_STATUS + 0x03;
    //专注度 刷新
    int MSG_BRAIN_WHAT_FOCUS_LEVEL = 4 * MSG_BIKE_BLE_STATUS;


    /*
     * 模拟器消息
     * */
    int MSG_SWITCH_MOCK = 0x300;//从模拟器切换真实数据 或者反之
    int MSG_MOCK_SPEED = 0x301;//模拟速度 统一只下发速度值给解析引擎

    String KEY_SCENE_START_TIME = "key_start_time";
    String KEY_SCENE = "key_scene";
    String ROLE_ADMIN = "admin";
    String RESOURCE_PATH = "/mental/";
    

}
