/*
 * StatisticsReporter writes tag as the log tag and message as the log text.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 上报的错误信息
 */
public class StatisticsErrorBean {

    public String tag;

    public String message;
}
