/*
 * A page type for HttpService.requestFavoriteList, reusing CustomListBeen's records and total with
 * Favorite as the element.
 */
package com.z048.android.data.im;

import com.z048.android.data.net.bean.CustomListBeen;

/** A page of the user's favourite messages. */
public class FavoriteList extends CustomListBeen<FavoriteList.Favorite> {

    /** The fields HttpApi.favorite sends. */
    public static class Favorite {
        public String id;
        /**
         * The favoured message as a String; any structure inside it is left for callers to parse.
         */
        public String collectMessage;
        public int collectMessageType;
        public String collectStandby;
        public String createBy;
        public String userId;
    }
}
