/*
 * onCall returns null by default, so a service overrides it to handle its own method names.
 */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** A service registered in TUICore; {@code TUICore.callService} hands it the method and its parameters. */
public interface ITUIService {
    default Object onCall(String method, Map<String, Object> param) {
        return null;
    }
}
