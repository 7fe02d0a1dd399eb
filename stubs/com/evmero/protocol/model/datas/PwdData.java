/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PwdData {
    private String pwd;
    private EOprateStauts status;

    public PwdData() {
    }

    public PwdData(String pwd, EOprateStauts status) {
        this.pwd = pwd;
        this.status = status;
    }
}
