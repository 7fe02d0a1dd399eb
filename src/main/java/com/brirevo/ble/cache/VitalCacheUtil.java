/*
 * Keeps recent vital-sign readings in memory, one instance per vital type, and queues each reading
 * for batch saving. updateCache drops null, zero and unparseable values. It stamps the rest with
 * the current user, device, time and active bike usage id, and passes them to that type's
 * instance. update appends the reading to a bounded list, derives an HRV value from heart readings
 * and feeds it back in as its own type, then produces the reading into a shared queue whose
 * consumer saves batches. getCacheMapList reads every instance for display, adding the latest
 * value, recent values and their average.
 */
package com.brirevo.ble.cache;

import com.common.component.ServiceUtil;
import com.common.consts.VitalEnum;
import com.common.holder.UserCacheUtil;
import com.common.thread.ProdConsManager;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.common.utils.NumUtils;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;
import com.db.modules.body.ui.VitalSignUI;
import com.db.modules.body.vo.VitalSignVO;
import com.db.modules.relax.entity.Usage;
import com.db.util.BikeUsageCacheUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Description:运动监测
 */
public class VitalCacheUtil {



    /**
     *
     * @param num 获取最新的`num`条记录
     */
    public static List<VitalSignUI> getCacheMapList(Integer num) {
        final List<VitalSignUI> re = new ArrayList<>();
        // A null copy skips that type. The return leaves only the lambda, so the remaining types
        // are still processed.
        instanceMap.forEach((k, v) -> {
            VitalSignUI vsu = BeanUtils.copy(v.getCurrent(),VitalSignUI.class);
            if(vsu==null) return;
            List<String> data = v.getValueList(num);
            VitalEnum vital = VitalEnum.getByType(vsu.getVitalType());
            // The average uses the precision and unit format of the current reading's vital type,
            // while the name comes from the map key. For example, data "72", "0", "78" with
            // precision 0 averages to 75 and is formatted through the unit pattern.
            String is = calculateAverage(data,vital.getPricesion());
            vsu.setData(data);
            vsu.setName(VitalEnum.getByType(k).getName());
            vsu.setAverage(String.format(vital.getUnit(),is));
            vsu.setCurrent(String.format(vital.getUnit(),vsu.getVal()));
            re.add(vsu);
        });

        return re;
    }

    private static String calculateAverage( List<String> list, int pricesion) {
        // Zero and unparseable entries are filtered out, and an empty result averages to 0.0.
        // Precision 0 truncates through the int cast, so 74.6 gives "74". Otherwise the value is
        // rounded by formatScale.
        double ave = list.stream().filter(s->!isNumZero(s))
                .mapToDouble(s->Double.parseDouble(s))
                .average()
                .orElse(0.0);
        return pricesion==0?String.valueOf((int) ave):String.valueOf(NumUtils.formatScale(ave,pricesion));
    }


    /**
     * Returns the newest num values in insertion order. With 100 cached and num 20, it skips 80
     * and takes 20. With num larger than the list, len equals the size and nothing is skipped.
     */
    private List<String> getValueList(Integer num){
       synchronized (cacheLock){
           Collection<VitalSign> cs = cache;
           int len = Math.min(num, cs.size());
           return cs.stream()
                   .skip(cs.size()-len)
                   .limit(len)//防止越界
                   .map(VitalSign::getVal)
                   .collect(Collectors.toList());
        }

    }

    private final static String TAG ="VitalCacheUtil";

    /**
     * Size cap applied after each add, so between updates the list holds at most 99 entries.
     */
    private final static int Max = 100;

    private final static   Map<String, VitalCacheUtil> instanceMap = new ConcurrentHashMap<>();

    private static IVitalSignService vitalSignService = ServiceUtil.getService(IVitalSignService.class);

   /**
    * The consumer receives batches of queued readings and skips empty ones. The service is fetched
    * again if the static lookup produced null.
    */
   private final static ProdConsManager<VitalSign> pc = ProdConsManager.builder((ProdConsManager.IAllConsumer<VitalSign>) (list)->{
        if(list.size()>0){
            if(vitalSignService==null){
                vitalSignService = ServiceUtil.getService(IVitalSignService.class);
            }

            vitalSignService.saveOrUpdateBatch(list);
        }
    },TAG);


    private VitalSign current;


    public VitalSign getCurrent() {
        return current;
    }

    public void setCurrent(VitalSign current) {
        this.current = current;
    }

    private final Object cacheLock = new Object();



    private List<VitalSign> cache = new ArrayList<>();


    /**
     * Discards the cached history when a reading arrives for a different, non-null user than the
     * last one, so averages and HRV never mix users. A null user id or no previous reading keeps
     * the cache.
     */
    private void checkUserChanged(Long  userId){
        VitalSign cu = current;
        if(cu==null){
            return;
        }
        if(userId==null||userId.equals(cu.getUserId())){
            return;
        }
        synchronized (cacheLock){
            this.cache =new ArrayList<>();
        }
    }

    private void update(VitalSign v){
        // This must run before current is replaced, because it compares against the previous
        // reading's user.
        checkUserChanged(v.getUserId());
        this.current = v;
        synchronized (cacheLock){
            cache.add(v);
            //实时数据
            if(type.equals(VitalEnum.HEART.getType())&&cache.size()>2){

                //计算心电变异率
                List<Double> data = cache.stream().map(s->Double.parseDouble(s.getVal())).collect(Collectors.toList());
                double sdnnD = Func.calculateSDNN(data);
                double  sdnn = NumUtils.formatScale(sdnnD,2);
                VitalSignVO vo = new VitalSignVO();
                vo.setDevice(v.getDevice());
                vo.setVitalType(VitalEnum.HRV.getType());
                vo.setVal(String.valueOf(sdnn));
                vo.setUserId(v.getUserId());
                vo.setRecordTime(v.getRecordTime());
                VitalCacheUtil.getInstance(VitalEnum.HRV.getType()).update(vo);
            }

            // Removing the oldest after the add keeps the size at 99: size 99 plus one reading
            // becomes 100, then drops back to 99.
            if (cache.size() >= Max) {
                cache.remove(0);
            }
        }
        // Queued outside the lock, so saving never blocks readers of the cache.
        pc.produce(v);



    }

    private final String type;


    private VitalCacheUtil(String type) {
        this.type = type;
    }


    public static VitalCacheUtil getInstance(String type) {
        // The check and the put share the class lock, so each type gets exactly one instance.
        synchronized (VitalCacheUtil.class) {
            if(instanceMap.get(type)==null) {
                instanceMap.put(type, new VitalCacheUtil(type));
            }
            return instanceMap.get(type);
        }
    }

    public static void updateCache(String type,Object val,String device) {
        updateCache(type,val,device,new Date());
    }

    public static void updateCache(String type,Object val,String device,Date recordTime) {
        // The instance is created before the value check, so a dropped value still registers its
        // type in instanceMap.
        VitalCacheUtil testObserver = getInstance(type);
        if(val==null||isNumZero(val)) return;
        Long userId = UserCacheUtil.getUserId();
        VitalSign v = new VitalSign();
        v.setUserId(userId);
        v.setDevice(device);
        v.setVal(val.toString());
        v.setRecordTime(recordTime==null?new Date():recordTime);
        v.setVitalType(type);
        v.setCreateUser(userId);
        // Links the reading to the bike usage currently held by BikeUsageCacheUtil, or stores null
        // when safeGet finds none.
        Long usageId = Func.safeGet(BikeUsageCacheUtil.getInstance().getUsage(),Usage::getId);

        v.setUsageId(usageId);
        testObserver.update(v);
    }

    /**
     * Treats anything that fails to parse as zero, so such values are rejected by updateCache and
     * ignored by the average.
     */
    private static boolean isNumZero(Object val) {
        boolean isNumZero = true;
        try{
            isNumZero = Double.parseDouble(val.toString())==0;
        }catch(Exception e){}
        return isNumZero;
    }

    public String getType() {
        return type;
    }






}
