/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESex;

import lombok.Getter;

/**
 * The simulated watch takes height, weight and age.
 */
@Getter
public class PersonInfoData {
    private final int height;
    private final int weight;
    private final int age;

    public PersonInfoData(ESex sex, int height, int weight, int age, int stepAim) {
        this.height = height;
        this.weight = weight;
        this.age = age;
    }
}
