/*
 * Both methods default to doing nothing, so an extension overrides only the kind it supplies: a
 * null list means no entries, false means no view was added.
 */
package com.tencent.qcloud.tuicore.interfaces;

import android.view.View;

import java.util.List;
import java.util.Map;

/** Adds entries (menu items, rows, data) to the host pages that ask TUICore for an extension id. */
public interface ITUIExtension {
    default List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
        return null;
    }

    /** Puts the extension's view into parentView; true when it did. */
    default boolean onRaiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        return false;
    }
}
