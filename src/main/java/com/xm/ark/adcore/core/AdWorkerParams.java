package com.xm.ark.adcore.core;

/**
 * AdWorker 的加载参数
 */
public class AdWorkerParams {
}
