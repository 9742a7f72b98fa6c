package com.jalreza.trdog.entity

/**
 * These are values for SimInfo.code. Success is zero and failures are negative.
 */
const val CODE_SUCCESS = 0
const val CODE_NOT_FOUND_ICCID = -1 //无法在当前运营商ICCID库中找到当前ICCID
const val CODE_NOT_OFFICIAL_CARD = -2 //非官方卡数据
const val CODE_QUERY_FAIL = -3 //查询失败、未能查询到数据

/**
 * These are values for SimInfo.status. Active is 1 even though it is declared later.
 */
const val STATUS_INACTIVATED = 2 //等待激活
const val STATUS_STOPPED = 3 //停机
const val STATUS_SUSPENDED = 4 //停复机中
const val STATUS_ACTIVE = 1 //使用中
const val STATUS_EXPIRED = 5 //到期
const val STATUS_PRE_DELETE = 6 //预删除
const val STATUS_DELETED = 7 //已删除
const val STATUS_TEST = 8 //测试
const val STATUS_SILENCE = 9 //沉默
const val STATUS_TERMINATED = 10 //清退

const val COM_STATUS_NORMAL = 100 //通信状态正常
