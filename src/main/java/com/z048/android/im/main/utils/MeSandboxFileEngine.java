package com.z048.android.im.main.utils;

import com.example.moments.ReleaseDynamicActivity;

/** The picker's sandbox engine of the profile and scan screens: the moments composer's one. */
public class MeSandboxFileEngine extends ReleaseDynamicActivity.MeSandboxFileEngine {
}
