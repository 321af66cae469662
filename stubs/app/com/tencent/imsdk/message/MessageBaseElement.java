// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.message;

/** One element of a service message. */
public abstract class MessageBaseElement {
}
