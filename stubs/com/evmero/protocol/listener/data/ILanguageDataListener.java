/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.listener.base.IListener;

public interface ILanguageDataListener extends IListener {
    void onLanguageDataChange(LanguageData data);
}
