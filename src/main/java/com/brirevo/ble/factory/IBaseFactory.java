package com.brirevo.ble.factory;

/**
 * 基础蓝牙工厂
 */
public interface IBaseFactory extends IBleFactory{

}
