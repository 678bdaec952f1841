package com.pridator.module.common.machinevision;

import com.pridator.module.common.entity.MogoSnapshotSetData;

interface IMachineVisionInterface {
    void postData(in MogoSnapshotSetData data);
    void hideViewIfExist();
    void showViewIfExist();
}
