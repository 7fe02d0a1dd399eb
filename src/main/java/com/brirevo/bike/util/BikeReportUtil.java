/*
 * Builds the bike module's report for a login session. A lazily created singleton takes the base
 * report that ReportUtil builds from a login record and copies it into a BikeReportVO. It then
 * attaches the bike usages that fall between that session's login and logout times. It also
 * overrides getModule so that each vital sign is labeled with a scene name, found by resolving its
 * usage id to a usage, then to a scene code, then to a scene.
 */
package com.brirevo.bike.util;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.service.ISceneService;
import com.db.modules.bike.vo.BikeUsageVO;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.system.entity.LoginRecord;
import com.brirevo.bike.vo.BikeReportVO;
import com.brirevo.web.util.ReportUtil;

import java.util.List;

/**
 * Description:获取记录报告
 */
public class BikeReportUtil extends ReportUtil {

    /**
     * Both the null check and the creation happen under the class lock, so concurrent first
     * callers all receive the same instance.
     */
    public static BikeReportUtil getInstance() {
        synchronized (BikeReportUtil.class) {
            if (instance == null) {
                instance = new BikeReportUtil();
            }
            return instance;
        }
    }

    private BikeReportUtil() {
    }
    private static BikeReportUtil instance;
    /**
     * Both services are looked up once, when the singleton is constructed, and reused by every
     * later call.
     */
    private final IBikeUsageService usageService = ServiceUtil.getService(IBikeUsageService.class);
    private final ISceneService sceneService = ServiceUtil.getService(ISceneService.class);




    /**
     * historyNums is passed unchanged to the base report. The usage query is bounded by the
     * record's own user id, login time and logout time.
     */
    public BikeReportVO getReportByLoginRecord(LoginRecord record, int historyNums) {
        BikeReportVO report = BeanUtils.copy(super.createReportByLoginRecord(record,historyNums),BikeReportVO.class);
        List<BikeUsageVO> usageList = usageService.getList(record.getUserId(), record.getLoginTime(), record.getLogoutTime());
        report.setUsageList(usageList);
        return report;
    }

    @Override
   public String getModule(VitalSign vs){
        String name = "";
        if(vs.getRecordTime()==null){
            return name;
        }

        Long usageId = vs.getUsageId();

        if(usageId!=null){
            BikeUsage usage = usageService.getCacheById(usageId);
            String sceneCode = Func.safeGet(usage,BikeUsage::getSceneCode);
            Scene scene = sceneService.getByCode(sceneCode);
            name = Func.safeGet(scene,Scene::getName,"");
        }

        return name;
    }
}
