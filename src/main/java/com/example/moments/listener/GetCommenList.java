/*
 * One callback, handed the post item being shown so that its comments can be loaded.
 */
package com.example.moments.listener;

import com.example.moments.bean.ExploreDongtaiBean;

/** Asked for a post's comments and likes each time the list shows it. */
public interface GetCommenList {

    void onGet(ExploreDongtaiBean item);
}
