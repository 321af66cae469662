/*
 * Turns an IM error code into text from the app's string resources, and falls back to the caller's
 * description when the code has no mapping or there is no app context.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUIConfig;

/** The user's words for an IM error code. */
public class ErrorMessageConverter {

    /** The text of a known code, else desc. */
    public static String convertIMError(int code, String desc) {
        int text;
        switch (code) {
            case 6013: text = R.string.tuicore_err_not_inited; break;
            case 6014: text = R.string.tuicore_err_not_logged_in; break;
            case 6017: text = R.string.tuicore_err_invalid; break;
            case 6020: text = R.string.tuicore_err_not_found; break;
            case 6021: text = R.string.tuicore_err_no_permission; break;
            case 6022: text = R.string.tuicore_err_blocked; break;
            case 6023: text = R.string.tuicore_err_already; break;
            case 6024: text = R.string.tuicore_err_refused; break;
            case 6025: text = R.string.tuicore_err_pending; break;
            case 8006: text = R.string.tuicore_err_modify_conflict; break;
            // An unmapped code returns desc exactly as given, which may itself be null.
            default: return desc;
        }
        // The context is read only after a match, so unknown codes never touch it. A null context
        // returns desc instead of resource text; for example, code 6020 with no context gives back
        // desc.
        Context context = TUIConfig.getAppContext();
        return context == null ? desc : context.getString(text);
    }
}
