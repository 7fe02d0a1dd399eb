/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;

import lombok.ToString;

@ToString
public class PwdData {
    private final String pwd;
    private final EOprateStauts status;

    public PwdData(String pwd, EOprateStauts status) {
        this.pwd = pwd;
        this.status = status;
    }
}
