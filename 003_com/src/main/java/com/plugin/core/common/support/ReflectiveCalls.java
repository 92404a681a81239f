package com.plugin.core.common.support;

import com.jetbrains.codeWithMe.model.MemberLookup;

/** StringPool's member look-up (see MemberLookup) under the name its callers here use. */
public class ReflectiveCalls extends MemberLookup {
}
