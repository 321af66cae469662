package com.example.moments.bean;

import com.z048.android.data.net.base.ResponseBase;

/** The server's reply to the feed calls: success, code, message and result. */
public class Result<T> extends ResponseBase<T> {
}
