package com.alrerix.clogic.in.task;

/**
 * Base of the older family's response beans; the same as ApiBean.
 */
public class SWProtectFiled extends ApiBean {
}
