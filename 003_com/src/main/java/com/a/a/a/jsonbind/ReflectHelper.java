package com.a.a.a.jsonbind;

import com.jetbrains.codeWithMe.model.MemberLookup;

/** StringPool's member look-up (see MemberLookup) under the name its callers here use. */
public class ReflectHelper extends MemberLookup {
}
