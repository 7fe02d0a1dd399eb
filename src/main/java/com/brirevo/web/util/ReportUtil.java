/*
 * Builds a session health report from a login record. It copies the record, attaches the user,
 * loads the vital signs recorded between login and logout, and summarises each vital type over a
 * sampled history. It also computes SDNN and PNN50 of the heart readings, both overall and per
 * consecutive chunk. Subclasses supply getModule, which labels the readings holding each type's
 * maximum and minimum. The user and vital-sign services are looked up once per instance, at
 * construction.
 */
package com.brirevo.web.util;

import com.common.component.ServiceUtil;
import com.common.consts.VitalEnum;
import com.common.uitls.TimeUtils;
import com.common.utils.BeanUtils;
import com.common.utils.DateUtils;
import com.common.utils.Func;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserVO;
import com.brirevo.web.entity.Diff;
import com.brirevo.web.entity.ReportVO;
import com.brirevo.web.entity.VitalSinghHisVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public abstract class ReportUtil {

    /**
     * Description and reference range texts attached to the PNN50 and SDNN results.
     */
    protected static final String PNN50 = "PNN50表示连续的NN间隔中差异超过50ms的比例。它主要是评估副交感神经（特别是迷走神经）活动的指标。较高的PNN50值通常与健康、轻松和恢复相关。较低的PNN50值可能与应激或疾病相关。然而，同样需要注意，具体的“正常”值可能会因个体和测量条件差异而异";
    protected static final String PNN50_REF = "0%-25%";
    protected static final String SDNN_DES = "SDNN代表所有的NN（或RR）间隔的标准偏差。它是评估整体心律变异性的指标。SDNN能反映交感神经和副交感神经对心脏的整体影响。一般认为，较高的SDNN值可能代表较好的健康和较高的心律变异性。然而，具体的“正常”范围可能会因个体差异和测量条件（如测量的时间长度）而异。";
    protected static final String SDNN_REF = "50-100ms";

    protected final IUserService userService = ServiceUtil.getService(IUserService.class);
    protected final IVitalSignService vitalSignService = ServiceUtil.getService(IVitalSignService.class);

    protected ReportVO createReportByLoginRecord(LoginRecord loginRecord, int historyNums) {
        ReportVO reportVO = BeanUtils.copy(loginRecord, ReportVO.class);
        UserVO userVO = userService.getUserVOById(loginRecord.getUserId());
        reportVO.setUser(userVO);
        reportVO.setUserName(Func.safeGet(userVO, UserVO::getRealName));

        // 查询到同期的vitalSign数据
        TimeUtils.logPastTime("setUsageList耗时", System.currentTimeMillis());
        long start = System.currentTimeMillis();
        // Only this user's readings between the record's login and logout times feed every
        // statistic below.
        List<VitalSign> vitalSigns = vitalSignService.getList(loginRecord.getUserId(), loginRecord.getLoginTime(), loginRecord.getLogoutTime());
        TimeUtils.logPastTime("vitalSignService耗时", start);
        // 根据 vitalType 进行分组统计再将心率计算单拎出来计算
        start = System.currentTimeMillis();
        List<VitalSinghHisVO> vitalSignList = getVitalSignHisList(vitalSigns, historyNums);
        reportVO.setVitalSignList(vitalSignList);
        TimeUtils.logPastTime("getVitalSignHisList耗时", start);
        // 计算sdnn
        start = System.currentTimeMillis();
        Diff diff = new Diff();
        diff.setReference(SDNN_REF);
        diff.setDescription(SDNN_DES);
        // The boolean picks the statistic: true computes SDNN, false computes PNN50 over the same
        // heart readings.
        calculateDiff(diff, vitalSigns, historyNums, true);
        reportVO.setSdnn(diff);
        // 计算pnn50
        Diff pnn50Diff = new Diff();
        pnn50Diff.setReference(PNN50_REF);
        pnn50Diff.setDescription(PNN50);
        calculateDiff(pnn50Diff, vitalSigns, historyNums, false);
        reportVO.setPnn50(pnn50Diff);
        TimeUtils.logPastTime("getSDNN耗时", start);

        return reportVO;
    }


    private void calculateDiff(Diff diff, List<VitalSign> vitalSigns, int historyNums, boolean isSDNN) {
        // Only heart-type readings with a value count as intervals, and each value must parse as a
        // double or a NumberFormatException escapes.
        List<Double> intervals = vitalSigns.stream().filter(vitalSign -> vitalSign.getVal()!=null && vitalSign.getVitalType().equals(VitalEnum.HEART.getType())).map(vitalSign -> Double.parseDouble(vitalSign.getVal())).collect(Collectors.toList());
        List<Double> sdnnData = new ArrayList<>();
        int size = intervals.size();
        // historyNums must be positive, since it divides here and a zero would throw
        // ArithmeticException.
        int len = size / historyNums;
        // With fewer readings than chunks, a single value over all readings is stored. Otherwise
        // each chunk has len readings and the remainder is left out of the chunks. For example, 10
        // readings with historyNums 3 give len 3 and chunks [0,3), [3,6) and [6,9), so the tenth
        // reading only affects the overall value.
        if (historyNums > size) {
            sdnnData.add(isSDNN ? Func.calculateSDNN(intervals) : calculatePNN50(intervals));
        } else {
            IntStream.range(0, historyNums).forEach(i -> {
                int left = i * len;
                sdnnData.add(isSDNN ? Func.calculateSDNN(intervals.subList(left, Math.min(len + left, size))) : calculatePNN50(intervals.subList(left, Math.min(len + left, size))));
            });
        }
        // The headline value always covers every heart reading, independent of chunking.
        diff.setValue(isSDNN ? Func.calculateSDNN(intervals) : calculatePNN50(intervals));
        diff.setData(sdnnData);
    }

    private List<VitalSinghHisVO> getVitalSignHisList(List<VitalSign> vitalSigns, int historyNums) {
        // groupingBy returns a HashMap, so the order of types in the resulting list is not
        // defined.
        Map<String, List<VitalSign>> vitalSignListMap = vitalSigns.stream().filter(vitalSign -> vitalSign.getVal() != null).collect(Collectors.groupingBy(VitalSign::getVitalType));
        List<VitalSinghHisVO> vitalSignList = new ArrayList<>();
        vitalSignListMap.forEach((k, v) -> {
            VitalSinghHisVO vitalSignHisVO = new VitalSinghHisVO();
            List<VitalSign> selected = Func.selectElements(v, historyNums);
            vitalSignHisVO.setTitle(VitalEnum.getByType(k).getName());
            vitalSignHisVO.setValues(Func.getPropList(selected, VitalSign::getVal));
            // 按数值而非字符串比较大小
            VitalSign max = selected.stream().max(Comparator.comparingDouble((VitalSign sign) -> Double.parseDouble(sign.getVal()))).orElse(new VitalSign());
            VitalSign min = selected.stream().min(Comparator.comparingDouble((VitalSign sign) -> Double.parseDouble(sign.getVal()))).orElse(new VitalSign());
            vitalSignHisVO.setMaxModule(getModule(max));
            vitalSignHisVO.setMinModule(getModule(min));
            vitalSignHisVO.setMin(min.getVal());
            vitalSignHisVO.setMax(max.getVal());
            vitalSignHisVO.setTimes(Func.getPropList(selected, VitalSign::getRecordTime).stream().map(DateUtils::convertDateTime).collect(Collectors.toList()));
            // Mean of the selected values, or 0 when there are none, passed through
            // Func.formatScale.
            vitalSignHisVO.setAverage(String.valueOf(Func.formatScale(Func.getPropList(selected, VitalSign::getVal).stream().mapToDouble(Double::parseDouble).average().orElse(0))));
            vitalSignList.add(vitalSignHisVO);
        });
        return vitalSignList;
    }

    public abstract String getModule(VitalSign vitalSign);

    // 计算相邻间隔差值超过50的百分比
    public double calculatePNN50(List<Double> rrIntervals) {
        // Fewer than two intervals form no adjacent pair, so the result is 0.
        if (rrIntervals == null || rrIntervals.size() < 2) {
            return 0;
        }

        int count = 0;
        for (int i = 1; i < rrIntervals.size(); i++) {
            // The comparison is strict, so a difference of exactly 50 is not counted.
            if (Math.abs(rrIntervals.get(i) - rrIntervals.get(i - 1)) > 50) {
                count++;
            }
        }

        int totalPairs = rrIntervals.size() - 1;
        // Percentage of pairs: [800, 870, 860, 920] has differences 70, 10 and 60, so 2 of 3 pairs
        // give 66.67 before Func.formatScale.
        return Func.formatScale((double) count / totalPairs * 100);
    }
}
