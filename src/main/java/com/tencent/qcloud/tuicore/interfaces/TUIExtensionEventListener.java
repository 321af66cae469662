/*
 * onClicked does nothing by default, so a subclass overrides it only when clicks matter.
 */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** Told when the host page's entry of a TUIExtensionInfo is clicked. */
public abstract class TUIExtensionEventListener {
    public void onClicked(Map<String, Object> param) {
    }
}
