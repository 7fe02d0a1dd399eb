/*
 * Component that holds one ModuleWrapper, created with the component, and passes index page
 * building on to it.
 */
package com.db.modules.relax.util;

import com.common.component.annotation.Component;
import com.db.modules.relax.vo.ModuleVO;
import com.db.modules.relax.wrapper.ModuleWrapper;

import java.util.List;

@Component
public class IndexPageUtil {
    ModuleWrapper build = ModuleWrapper.build();

    public List<ModuleVO> getIndexPage() {
        return build.getIndexPage();
    }

}
