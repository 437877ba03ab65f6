package com.vivo.unionsdk.open;

import java.util.List;

/** Stand-in for vivo's union SDK handler of unfinished orders. Not vivo's code. */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
