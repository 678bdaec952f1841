package com.pridator.module.common.entity;

parcelable MogoSnapshotSetData;
