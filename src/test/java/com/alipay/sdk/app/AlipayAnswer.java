package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in: makes it answer paid ("9000") or cancelled ("6001"). */
public final class AlipayAnswer {

    private AlipayAnswer() {
    }

    public static void paid(boolean paid) {
        PayTask.answer = paid ? "9000" : "6001";
    }
}
