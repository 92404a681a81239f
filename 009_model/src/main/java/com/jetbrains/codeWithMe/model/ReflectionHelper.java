package com.jetbrains.codeWithMe.model;

/** StringPool's member look-up (see MemberLookup) under the name its callers here use. */
public class ReflectionHelper extends MemberLookup {
}
