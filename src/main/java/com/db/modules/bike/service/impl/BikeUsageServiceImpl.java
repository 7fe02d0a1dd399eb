/*
 * Stores and reads bike usage records. produceUsage hands each record to a ProdConsManager named
 * "BikeUsage", whose consumer drops records with zero max speed and saves the rest under their
 * index key. getLatest reads back a record by scene code, and getList reads a user's records in a
 * time window and wraps them into view objects.
 */
package com.db.modules.bike.service.impl;

import android.util.Log;

import com.common.component.annotation.Service;
import com.common.thread.ProdConsManager;
import com.common.utils.NumUtils;
import com.db.base.service.RootServiceImpl;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.bike.vo.BikeUsageVO;
import com.db.modules.bike.wrapper.BikeUsageWrapper;

import java.util.Date;
import java.util.List;

@Service
public class BikeUsageServiceImpl extends RootServiceImpl<BikeUsage> implements IBikeUsageService {

    ProdConsManager<BikeUsage> prodConsManager = ProdConsManager.builder((ProdConsManager.ISignalConsumer<BikeUsage>) t -> {
        // A max speed that converts to zero means the record is discarded and never saved.
        if (NumUtils.toDouble(t.getMaxSpeed()) == 0) {
            return;
        }
        // Using getLongIndexKey as the id lets saveOrUpdate find a record already stored under the
        // same key.
        t.setId(t.getLongIndexKey());
        Log.e(TAG, "useage=>" + t);
        saveOrUpdate(t);
    }, "BikeUsage");

    @Override
    public void produceUsage(BikeUsage bikeUsage) {
        prodConsManager.produce(bikeUsage);
    }

    @Override
    public BikeUsage getLatest(String sceneCode) {
        BikeUsage param = new BikeUsage();
        param.setSceneCode(sceneCode);
        return getOne(param);
    }

    @Override
    public List<BikeUsageVO> getList(Long userId, Date startTime, Date endTime) {

        // If both bounds are null, each defaults to now, so the window collapses to about the
        // current instant and few or no rides match.
        if (endTime == null) {
            endTime = new Date();
        }
        if (startTime == null) {
            startTime = new Date();
        }

        // A ride matches only if both its startTime and endTime fall inside the window, so rides
        // crossing either bound are left out; userId must be non-null because longValue is called
        // on it.
        List<BikeUsage> rides = box().query()
                .equal(getProperty("userId"), userId.longValue())
                .between(getProperty("startTime"), startTime, endTime)
                .between(getProperty("endTime"), startTime, endTime)
                .build().find();

        return BikeUsageWrapper.build().listVO(rides);
    }
}
