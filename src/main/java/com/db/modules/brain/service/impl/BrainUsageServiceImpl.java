/*
 * Stores and queries brain usage records. produceUsage hands a record to a producer-consumer
 * manager and returns. The consumer, built once with the service, sets the record's id from its
 * index key and then saves or updates it, so the write happens on the consumer's side, not the
 * caller's. getLatest matches on scene code, and getList filters a user's records by a time window
 * and converts them to view objects through BrainUsageWrapper.
 */
package com.db.modules.brain.service.impl;

import android.util.Log;

import com.common.component.annotation.Service;
import com.common.thread.ProdConsManager;
import com.db.base.service.RootServiceImpl;
import com.db.modules.brain.entity.BrainUsage;
import com.db.modules.brain.service.IBrainUsageService;
import com.db.modules.brain.vo.BrainUsageVO;
import com.db.modules.brain.wrapper.BrainUsageWrapper;

import java.util.Date;
import java.util.List;

@Service
public class BrainUsageServiceImpl  extends RootServiceImpl<BrainUsage> implements IBrainUsageService {

    ProdConsManager<BrainUsage> prodConsManager= ProdConsManager.builder((ProdConsManager.ISignalConsumer<BrainUsage>) production->{
        // Taking the id from the index key means records that yield the same key get the same id,
        // so saveOrUpdate writes them to one stored row.
        production.setId(production.getLongIndexKey());
        Log.e(TAG, "useage=>"+production );
        saveOrUpdate(production);
    },"BikeUsage");


    @Override
    public void produceUsage(BrainUsage production) {
        prodConsManager.produce(production);
    }

    @Override
    public BrainUsage getLatest(String sceneCode) {
        BrainUsage usage=new BrainUsage();
        usage.setSceneCode(sceneCode);
        return getOne(usage);
    }

    @Override
    public List<BrainUsageVO> getList(Long userId, Date start, Date end) {

        // A missing bound defaults to the current time. With both bounds missing, the window is
        // the single instant of the call.
        if(end==null) {
            end=new Date();
        }
        if (start==null){
            start=new Date();
        }
        // Both startTime and endTime must fall inside [start, end], so a session that began before
        // start or ended after end is left out.
        List<BrainUsage> usages = box().query().equal(getProperty("userId"), userId)
                .between(getProperty("startTime"),start,end)
                .between(getProperty("endTime"),start,end)
                .build().find();

        return BrainUsageWrapper.build().listVO(usages);
    }



}
