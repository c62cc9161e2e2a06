package com.teltatra.desktoppet.bidding.utils;

public final class PurchaseAckCallback implements r.b_2 {
    @Override
    public final void a() {}
}
