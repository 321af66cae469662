// Replaces GlideEngine (com.zhihu.matisse.engine.impl): the picker's thumbnail loader; the system picker draws its own.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
