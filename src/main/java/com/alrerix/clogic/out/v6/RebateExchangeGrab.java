package com.alrerix.clogic.out.v6;

import com.alrerix.clogic.in.task.ApiBean;

/* Reply of the rebate call; msg carries the server's message. */
public class RebateExchangeGrab extends ApiBean {
}
