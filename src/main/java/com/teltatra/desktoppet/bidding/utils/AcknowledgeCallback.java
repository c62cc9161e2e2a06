package com.teltatra.desktoppet.bidding.utils;

public final class AcknowledgeCallback implements r.b_2 {
    @Override
    public final void a() {

    }
}
